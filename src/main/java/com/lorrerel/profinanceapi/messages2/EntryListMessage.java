package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.messages.ProfileSettings;
import java.util.ArrayList;

/**
 * Entry list message.
 */
public final class EntryListMessage extends IndexedRecord {
    /**
     * Created in the constructor. The getter returns this live list, so additions change the
     * message.
     */
    private ArrayList<ProfileSettings> entries;
    private String description;
    private String title;
    /**
     * All three flags default to false.
     */
    private boolean active;
    private boolean visible;
    private boolean locked;
    private long id;

    /**
     * Creates an empty message with id -1 and empty title and description.
     */
    public EntryListMessage() {
        super();
        // Record index for entry list messages.
        setIndex(417);
        entries = new ArrayList<>();
        // An id of -1 means unspecified. Title and description start empty rather than null,
        // though their setters accept null.
        id = -1L;
        title = "";
        description = "";
    }

    /**
     * Sets the identifier.
     *
     * @param value identifier
     */
    public final void setId(long value) {
        id = value;
    }

    /**
     * Sets the title.
     *
     * @param value title
     */
    public final void setTitle(String value) {
        title = value;
    }

    /**
     * Sets the active flag.
     *
     * @param value active flag
     */
    public final void setActive(boolean value) {
        active = value;
    }

    /**
     * Returns the list of entries.
     *
     * @return collection of entries
     */
    public final ArrayList<ProfileSettings> getEntries() {
        // Returns the live list rather than a copy.
        return entries;
    }

    /**
     * Sets the description.
     *
     * @param value descriptive text
     */
    public final void setDescription(String value) {
        description = value;
    }

    /**
     * Sets the visible flag.
     *
     * @param value visibility flag
     */
    public final void setVisible(boolean value) {
        visible = value;
    }

    /**
     * Returns the identifier.
     *
     * @return identifier or -1 if unspecified
     */
    public final long getId() {
        return id;
    }

    /**
     * Sets the locked flag.
     *
     * @param value locked flag
     */
    public final void setLocked(boolean value) {
        locked = value;
    }

    /**
     * Returns the title.
     *
     * @return title
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Returns the description.
     *
     * @return description text
     */
    public final String getDescription() {
        return description;
    }

    /**
     * Indicates whether the active flag is set.
     *
     * @return true when active
     */
    public final boolean isActive() {
        return active;
    }

    /**
     * Indicates whether the visible flag is set.
     *
     * @return visible flag
     */
    public final boolean isVisible() {
        return visible;
    }

    /**
     * Indicates whether the locked flag is set.
     *
     * @return locked flag
     */
    public final boolean isLocked() {
        return locked;
    }

    private boolean allowDeliveryMonthSpreadChange;
    private boolean allowInterCommoditySpreadChange;
    private boolean allowInterMonthSpread;
    private String name;
    private long riskPlanId;

    public final boolean isAllowDeliveryMonthSpreadChange() {
        return this.allowDeliveryMonthSpreadChange;
    }

    public final void setAllowDeliveryMonthSpreadChange(boolean allowDeliveryMonthSpreadChange) {
        this.allowDeliveryMonthSpreadChange = allowDeliveryMonthSpreadChange;
    }

    public final boolean isAllowInterCommoditySpreadChange() {
        return this.allowInterCommoditySpreadChange;
    }

    public final void setAllowInterCommoditySpreadChange(boolean allowInterCommoditySpreadChange) {
        this.allowInterCommoditySpreadChange = allowInterCommoditySpreadChange;
    }

    public final boolean isAllowInterMonthSpread() {
        return this.allowInterMonthSpread;
    }

    public final void setAllowInterMonthSpread(boolean allowInterMonthSpread) {
        this.allowInterMonthSpread = allowInterMonthSpread;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /** The risk plan groups, as getEntries(). */
    public final ArrayList<ProfileSettings> getRiskPlanGroups() {
        return getEntries();
    }

    public final long getRiskPlanId() {
        return this.riskPlanId;
    }

    public final void setRiskPlanId(long riskPlanId) {
        this.riskPlanId = riskPlanId;
    }
}
