/*
 * Checks input for login, email and password forms. The blank test and the password comparison
 * both go through trimSpaces, which ignores characters up to the space character at either end.
 */
package com.lorrerel.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class Validator {
  public static final Validator instance = new Validator();

  private Validator() {
  }

  public final boolean isNotBlank(String text) {
    boolean length;
    if (text != null) {
      length = text.length() > 0;
    } else {
      length = false;
    }
    // Text made only of spaces or control characters, such as a space and a tab, trims to empty
    // and fails.
    if (length) {
      String trimmed = "";
      if (text != null) {
        trimmed = trimSpaces(text);
      }
      if (trimmed.length() > 0) {
        return true;
      }
    }
    return false;
  }

  public final boolean isValidEmail(String email) {
    Intrinsics.checkNotNullParameter(email, "email");
    Pattern compile = Pattern.compile("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    Intrinsics.checkNotNullExpressionValue(compile, "compile(EMAIL_PATTERN)");
    Matcher matcher = compile.matcher(email);
    Intrinsics.checkNotNullExpressionValue(matcher, "pattern.matcher(email)");
    return !Intrinsics.areEqual((Object) email, (Object) "") && matcher.matches();
  }

  public final boolean isValidLogin(String login) {
    Intrinsics.checkNotNullParameter(login, "login");
    return isNotBlank(login);
  }

  public final boolean passwordsMatch(String newPass, String newPassConfirm) {
    Intrinsics.checkNotNullParameter(newPass, "newPass");
    Intrinsics.checkNotNullParameter(newPassConfirm, "newPassConfirm");
    // Both values are trimmed first, so "abc " matches "abc".
    return Intrinsics.areEqual((Object) trimSpaces(newPass), (Object) trimSpaces(newPassConfirm));
  }

  // Strips leading and trailing characters that are not above the space character.
  private static String trimSpaces(CharSequence sequence) {
    int start = 0;
    int end = sequence.length() - 1;
    boolean startFound = false;
    // The first phase moves start past leading characters up to 32, and the second moves end back
    // past trailing ones. For "  ab " start stops at 2 and end at 3, giving "ab". When every
    // character is a space, start passes end and the result is empty.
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
