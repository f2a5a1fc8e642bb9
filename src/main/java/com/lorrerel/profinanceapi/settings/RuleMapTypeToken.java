/*
 * Gson type token whose getType() yields HashMap<Integer, Object>, used for quote history depth
 * parsing.
 */
package com.lorrerel.profinanceapi.settings;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class RuleMapTypeToken extends TypeToken<HashMap<Integer, Object>> {
    RuleMapTypeToken() {}
}
