package com.lorrerel.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class Validator {
  public static final Validator instance = new Validator();

  private Validator() {
  }

  public final boolean isNotBlank(String str) {
    boolean length;
    if (str != null) {
      length = str.length() > 0;
    } else {
      length = false;
    }
    if (length) {
      String str2 = "";
      if (str != null) {
        str2 = trimSpaces(str);
      }
      if (str2.length() > 0) {
        return true;
      }
    }
    return false;
  }

  public final boolean isValidEmail(String str) {
    Intrinsics.checkNotNullParameter(str, "email");
    Pattern compile = Pattern.compile("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    Intrinsics.checkNotNullExpressionValue(compile, "compile(EMAIL_PATTERN)");
    Matcher matcher = compile.matcher(str);
    Intrinsics.checkNotNullExpressionValue(matcher, "pattern.matcher(email)");
    return !Intrinsics.areEqual((Object) str, (Object) "") && matcher.matches();
  }

  public final boolean isValidLogin(String str) {
    Intrinsics.checkNotNullParameter(str, "login");
    return isNotBlank(str);
  }

  public final boolean passwordsMatch(String str, String str2) {
    Intrinsics.checkNotNullParameter(str, "newPass");
    Intrinsics.checkNotNullParameter(str2, "newPassConfirm");
    return Intrinsics.areEqual((Object) trimSpaces(str), (Object) trimSpaces(str2));
  }

  // Strips leading and trailing characters that are not above the space character.
  private static String trimSpaces(CharSequence sequence) {
    int start = 0;
    int end = sequence.length() - 1;
    boolean startFound = false;
    while (start <= end) {
      boolean isSpace = Intrinsics.compare(sequence.charAt(!startFound ? start : end), 32) <= 0;
      if (!startFound) {
        if (!isSpace) {
          startFound = true;
          continue;
        }
        start++;
        continue;
      }
      if (!isSpace) {
        break;
      }
      end--;
    }
    return sequence.subSequence(start, end + 1).toString();
  }
}
