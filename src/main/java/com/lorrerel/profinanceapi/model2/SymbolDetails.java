/*
 * Holds one settings entry with a type, id, name, description, integer-keyed labels, an id array,
 * raw payload bytes and per-locale LabeledKey texts. Every field except the payload starts with a
 * non-null default. The localized getters look up the locale from ApiManager's quote manager and
 * fall back to the plain name or description. AutoInvestPlan.getExSchemeName reads the labels of
 * entries typed AUTO_INVEST.
 */
package com.lorrerel.profinanceapi.model2;

import java.util.ArrayList;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.ReportPage;
import java.util.Map;
import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SymbolDetails {
    @Nullable
    private byte[] payload;
    private long id = -1L;
    @NotNull
    private ReportPage type = ReportPage.NONE;
    @NotNull
    private String name = "";
    @NotNull
    private String description = "";
    /**
     * Starts as an empty map, and setLabels replaces it as a whole.
     */
    @NotNull
    private Map<Integer, String> labels = MapsKt.emptyMap();
    @NotNull
    private long[] ids = new long[0];
    /**
     * Keyed by the locale value the quote manager returns; each LabeledKey supplies a name and a
     * value.
     */
    @NotNull
    private Map<String, LabeledKey> localized = MapsKt.emptyMap();

    public SymbolDetails() {
        super();
    }

    /**
     * Id of guide, new Guide has -1 as ID
     */
    public final long getId() {
        return id;
    }

    /**
     * Id of guide, new Guide has -1 as ID
     */
    public final void setId(long id) {
        this.id = id;
    }

    /**
     * Type of guide
     */
    public final void setType(@NotNull ReportPage type) {
        this.type = type;
    }

    public final void setName(@NotNull String name) {
        this.name = name;
    }

    public final void setLabels(@NotNull Map<Integer, String> labels) {
        this.labels = labels;
    }

    public final void setPayload(@Nullable byte[] payload) {
        this.payload = payload;
    }

    public final void setIds(@NotNull long[] ids) {
        this.ids = ids;
    }

    /**
     * Type of guide
     */
    @NotNull
    public final ReportPage getType() {
        return type;
    }

    public final void setDescription(@NotNull String description) {
        this.description = description;
    }

    public final void setLocalized(@NotNull Map<String, LabeledKey> localized) {
        this.localized = localized;
    }

    /**
     * Name for the current locale, or the plain name if none is available
     */
    @NotNull
    public final String getLocalizedName() {
        // Falls back to name when no entry exists for the locale or when that entry's name is
        // null. For example, with an empty localized map and the name "Gold", this returns "Gold".
        LabeledKey label = localized.get(ApiManager.INSTANCE.getQuoteManager().getLocale());
        String localizedName;
        if (label == null) {
            localizedName = null;
        } else {
            localizedName = label.getName();
        }
        return localizedName == null ? name : localizedName;
    }

    /**
     * Description for the current locale, or the plain description if none is available
     */
    @NotNull
    public final String getLocalizedDescription() {
        // Same lookup as getLocalizedName, but the LabeledKey's value serves as the description.
        LabeledKey label = localized.get(ApiManager.INSTANCE.getQuoteManager().getLocale());
        String localizedDescription;
        if (label == null) {
            localizedDescription = null;
        } else {
            localizedDescription = label.getValue();
        }
        return localizedDescription == null ? description : localizedDescription;
    }

    /**
     * Stored and returned as the same array reference; this is the only field that may be null.
     */
    @Nullable
    public final byte[] getPayload() {
        return payload;
    }

    @NotNull
    public final Map<Integer, String> getLabels() {
        return labels;
    }

    /**
     * Returns the stored array itself, so writes into it change this object.
     */
    @NotNull
    public final long[] getIds() {
        return ids;
    }

    private long[] instrumentIds;

    public final long[] getInstrumentIds() {
        return this.ids;
    }
}
