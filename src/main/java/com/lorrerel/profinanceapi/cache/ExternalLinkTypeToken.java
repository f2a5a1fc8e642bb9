/*
 * Gson TypeToken subclass that captures the ExternalLink type for fromJson calls.
 */
package com.lorrerel.profinanceapi.cache;

import com.google.gson.reflect.TypeToken;
import com.lorrerel.profinanceapi.chart.link.ExternalLink;

public final class ExternalLinkTypeToken extends TypeToken<ExternalLink> {
   ExternalLinkTypeToken() {
   }
}
