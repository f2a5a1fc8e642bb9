/*
 * Lists the sections of the account details screen, each with a string key and a title string
 * resource. The collapsed state of every section lives in one map held by AppSettings, keyed by
 * the enum constant itself, and both accessors go through that shared map.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;

import java.util.Map;

public enum AccountSection {
   ACCOUNT_SUMMARY("ACCOUNT_SUMMARY", R.string.acc_section_account_summary),
   MARGIN("MARGIN", R.string.acc_section_margin),
   ACCOUNT_ACTIVITY("ACCOUNT_ACTIVITY", R.string.acc_section_account_activity),
   TODAY_RESULT("TODAY_RESULT", R.string.acc_section_today_result),
   RISK_MANAGEMENT("RISK_MANAGEMENT", R.string.acc_section_risk_management);

   private final String key;
   private final int strResId;

   private AccountSection(String key, int strResId) {
      this.key = key;
      this.strResId = strResId;
   }

   public final String getKey() {
      return this.key;
   }

   public final int getStrResId() {
      return this.strResId;
   }

   /**
    * A section with no entry in the map counts as expanded, so a fresh settings map shows every
    * section open.
    */
   public final boolean isCollapsed() {
      Boolean stored = (Boolean)AppSettings.INSTANCE.getAccountDetailsGroupCollapsed().get(this);
      boolean collapsed = false;
      if (stored != null) {
         collapsed = stored;
      }

      return collapsed;
   }

   /**
    * The map is changed in place and then handed back to the setter; entries for the other
    * sections are left as they were.
    */
   public final void setCollapsed(boolean collapsed) {
      AppSettings settings = AppSettings.INSTANCE;
      Map<AccountSection, Boolean> sections = AppSettings.INSTANCE.getAccountDetailsGroupCollapsed();
      sections.put(this, collapsed);
      settings.setAccountDetailsGroupCollapsed(sections);
   }
}
