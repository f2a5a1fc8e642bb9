/*
 * Collects sector, industry and instrument entries one call at a time and, in invokeCallback,
 * builds them into a tree of sectors holding industries holding instruments inside the heatmap
 * field. That field is the only one Gson writes, because the three lookup maps are transient.
 * addSector and addIndustry only record coordinates to attach later, so a sector or industry
 * appears in the output only if at least one instrument names it. All add calls for a batch must
 * come before invokeCallback, which publishes through the inherited callback and then empties
 * every map and the tree for the next batch.
 */
package com.lorrerel.core.chart.data;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.core.chart.RefreshableJsonState;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class HeatmapBuilder extends RefreshableJsonState {

    /**
     * Maps a sector name to a sector carrying the coordinate given to addSector, and a repeated
     * name replaces the earlier entry. invokeCallback appends industries into these very objects.
     */
    private transient LinkedHashMap<String, Sector> sectorsByName = new LinkedHashMap<>();

    // keyed by industryKey(sector name, industry name)
    private transient LinkedHashMap<String, Industry> industriesByKey = new LinkedHashMap<>();

    /**
     * Holds one entry per distinct sector, industry and instrument name triple. Adding the same
     * triple again replaces the instrument but keeps its first position in iteration, and that
     * position sets output order.
     */
    private transient LinkedHashMap<Key, Instrument> instrumentsByKey = new LinkedHashMap<>();

    /**
     * This is the only serialized state; invokeCallback fills its sector list and then swaps in a
     * fresh empty one.
     */
    @SerializedName("heatmap")
    private Heatmap2 heatmap = new Heatmap2(new ArrayList<>());

    /**
     * Keeps the list it is given without copying, so getSectors returns the live list that
     * invokeCallback appends to. Equality and hash follow that list's contents.
     */
    public static final class Heatmap2 {

        public Heatmap2(@NotNull List<Sector> sectors) {
            this.sectors = sectors;
        }

        @SerializedName("sectors")
        private final List<Sector> sectors;

        public List<Sector> getSectors() {
            return sectors;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof Heatmap2))
                return false;
            Heatmap2 other = (Heatmap2) o;
            return Objects.equals(sectors, other.sectors);
        }

        @Override
        public int hashCode() {
            return sectors.hashCode();
        }

        @Override
        public String toString() {
            return "Heatmap(sectors=" + sectors + ")";
        }
    }

    /**
     * Identifies an instrument, and all three names take part in equals and hashCode. The same
     * instrument name under two industries therefore yields two separate entries. hashCode calls
     * each part's hashCode, so all three must be non-null.
     */
    public static final class Key {

        public Key(@NotNull String sector, @NotNull String industry, @NotNull String instrument) {
            this.sector = sector;
            this.industry = industry;
            this.instrument = instrument;
        }

        private final String sector;

        private final String industry;

        private final String instrument;


        public String getSector() {
            return sector;
        }

        public String getIndustry() {
            return industry;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof Key))
                return false;
            Key other = (Key) o;
            return Objects.equals(sector, other.sector)
                    && Objects.equals(industry, other.industry)
                    && Objects.equals(instrument, other.instrument);
        }

        @Override
        public int hashCode() {
            return (sector.hashCode() * 31 + industry.hashCode()) * 31 + instrument.hashCode();
        }

        @Override
        public String toString() {
            return "Key(sector=" + sector + ", industry=" + industry + ", instrument=" + instrument + ")";
        }

    }

    /**
     * Only records a coordinate for a sector. The sector is published only if some instrument
     * names it, and sectors appear in the order instruments first mention them.
     */
    public final void addSector(@NonNull String name, @NonNull PointF pointF) {
        sectorsByName.put(name,
                new Sector(name, new ArrayList<>(), new Coordinate(pointF.x, pointF.y)));
    }

    public final void addIndustry(@NonNull String industryName, @NonNull String sectorName,
                     @NonNull PointF pointF) {
        // The key must be built exactly as invokeCallback builds it (through industryKey), or the
        // coordinate lookup misses.
        industriesByKey.put(industryKey(sectorName, industryName),
                new Industry(industryName, new ArrayList<>(), new Coordinate(pointF.x, pointF.y)));
    }

    /**
     * Prefixing the sector name's length keeps different pairs apart: ("AB", "C") gives "2:ABC"
     * while ("A", "BC") gives "1:ABC", which plain concatenation would merge.
     */
    private static String industryKey(String sectorName, String industryName) {
        return sectorName.length() + ":" + sectorName + industryName;
    }

    /**
     * A later call with the same sector, industry and instrument names overwrites the earlier
     * instrument.
     */
    public final void addInstrument(@NonNull String sectorName, @NonNull String industryName,
                       @NonNull String instrumentName,
                       @NonNull String instrumentChange, int color, boolean withLogo,
                       @NonNull PointF pointF) {

        final Key key = new Key(sectorName, industryName, instrumentName);

        // The mask drops the alpha byte and %06X pads to six hex digits, so 0xFF336699 becomes
        // "#336699" and 0x000000FF becomes "#0000FF".
        instrumentsByKey.put(key,
                new Instrument(withLogo, instrumentName, instrumentChange,
                        String.format("#%06X", 0xFFFFFF & color),
                        new Coordinate(pointF.x, pointF.y)));

    }

    // Groups the collected instruments into sectors and industries, publishes the heatmap and resets the builder.
    @Override
    public void invokeCallback() {
        // These local maps track which sectors and industries are already attached in this pass,
        // so each is added to its parent only once.
        final LinkedHashMap<String, Sector> sectorsMap = new LinkedHashMap<>();
        final LinkedHashMap<String, Industry> industriesMap = new LinkedHashMap<>();

        for (Map.Entry<Key, Instrument> entry : instrumentsByKey.entrySet()) {

            Key key = entry.getKey();
            Instrument instrument = entry.getValue();

            // Looks first among sectors attached in this pass, then among those registered by
            // addSector. A sector that was never registered is created at coordinate (0, 0).
            Sector sector = sectorsMap.get(key.getSector());

            if (sector == null) {
                sector = sectorsByName.get(key.getSector());

                if (sector == null) {
                    sector = new Sector(key.getSector(), new ArrayList<>(), new Coordinate(0, 0));
                }
            }

            // This is true only the first time this sector name is met, so the sector is appended
            // once and sector order follows instrument order.
            if (!sectorsMap.containsKey(key.getSector())) {
                heatmap.getSectors().add(sector);
                sectorsMap.put(key.getSector(), sector);
            }

            // Built with the same industryKey as addIndustry so that registered coordinates are
            // found. The same industry name under two sectors stays as two separate industries.
            final String industryKey = industryKey(key.getSector(), key.getIndustry());
            Industry industry = industriesMap.get(industryKey);

            // An industry never passed to addIndustry gets coordinate (0, 0), just as unregistered
            // sectors do.
            if (industry == null) {
                industry = industriesByKey.get(industryKey);

                if (industry == null) {
                    industry = new Industry(key.getIndustry(), new ArrayList<>(),
                            new Coordinate(0, 0));
                }
            }

            // Attaches the industry under the sector of the instrument that first brought it in.
            if (!industriesMap.containsKey(industryKey)) {
                sector.getIndustries().add(industry);
                industriesMap.put(industryKey, industry);
            }

            industry.getInstruments().add(instrument);
        }

        // The callback runs while the tree is still filled; the resets below come after it so that
        // it sees this batch.
        getCallback().invoke();

        instrumentsByKey.clear();
        sectorsByName.clear();
        industriesByKey.clear();

        // Replaced rather than cleared, so the list just published is left intact while the next
        // batch starts empty.
        heatmap = new Heatmap2(new ArrayList<>());

    }

    /**
     * A serialized sector node. Its industries list is the one passed in, and invokeCallback
     * appends to it.
     */
    public static final class Sector {

        @SerializedName("name")
        private final String name;

        @SerializedName("industries")
        private final List<Industry> industries;

        @SerializedName("coordinate")
        private final Coordinate coordinate;

        public Sector(@NotNull String name, @NotNull List<Industry> industries,
                      @NotNull Coordinate coordinate) {
            this.name = name;
            this.industries = industries;
            this.coordinate = coordinate;
        }

        public List<Industry> getIndustries() {
            return industries;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof Sector))
                return false;
            Sector other = (Sector) o;
            return Objects.equals(name, other.name)
                    && Objects.equals(industries, other.industries)
                    && Objects.equals(coordinate, other.coordinate);
        }

        @Override
        public int hashCode() {
            return (name.hashCode() * 31 + industries.hashCode()) * 31 + coordinate.hashCode();
        }

        @Override
        public String toString() {
            return "Sector(name=" + name + ", industries=" + industries + ", coordinate=" + coordinate + ")";
        }
    }

    /**
     * A serialized industry node that holds the list passed in. invokeCallback adds each grouped
     * instrument to it.
     */
    public static final class Industry {

        @SerializedName("name")
        private final String name;

        @SerializedName("instruments")
        private final List<Instrument> instruments;

        @SerializedName("coordinate")
        private final Coordinate coordinate;

        public Industry(@NotNull String name, @NotNull List<Instrument> instruments,
                        @NotNull Coordinate coordinate) {
            this.name = name;
            this.instruments = instruments;
            this.coordinate = coordinate;
        }

        public List<Instrument> getInstruments() {
            return instruments;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof Industry))
                return false;
            Industry other = (Industry) o;
            return Objects.equals(name, other.name)
                    && Objects.equals(instruments, other.instruments)
                    && Objects.equals(coordinate, other.coordinate);
        }

        @Override
        public int hashCode() {
            return (name.hashCode() * 31 + instruments.hashCode()) * 31 + coordinate.hashCode();
        }

        @Override
        public String toString() {
            return "Industry(name=" + name + ", instruments=" + instruments + ", coordinate=" + coordinate + ")";
        }
    }

    /**
     * A leaf node as written to JSON; color is the "#RRGGBB" string made by addInstrument.
     */
    public static final class Instrument {

        public Instrument(boolean withLogo, @NotNull String name, @NotNull String change, @NotNull String color,
                          @NotNull Coordinate coordinate) {
            this.withLogo = withLogo;
            this.name = name;
            this.change = change;
            this.color = color;
            this.coordinate = coordinate;
        }

        @SerializedName("withLogo")
        private final boolean withLogo;

        @SerializedName("name")
        private final String name;

        @SerializedName("change")
        private final String change;

        @SerializedName("color")
        private final String color;

        @SerializedName("coordinate")
        private final Coordinate coordinate;

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof Instrument))
                return false;
            Instrument other = (Instrument) o;
            return withLogo == other.withLogo
                    && Objects.equals(name, other.name)
                    && Objects.equals(change, other.change)
                    && Objects.equals(color, other.color)
                    && Objects.equals(coordinate, other.coordinate);
        }

        @Override
        public int hashCode() {
            return ((((withLogo ? 1 : 0) * 31 + name.hashCode()) * 31 + change.hashCode()) * 31
                    + color.hashCode()) * 31 + coordinate.hashCode();
        }

        @Override
        public String toString() {
            return "Instrument(withLogo=" + withLogo + ", name=" + name + ", change=" + change + ", color=" + color
                    + ", coordinate=" + coordinate + ")";
        }

    }

    public static final class Coordinate {

        public Coordinate(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @SerializedName("x")
        private final float x;

        @SerializedName("y")
        private final float y;

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof Coordinate))
                return false;
            Coordinate other = (Coordinate) o;
            // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
            // matches Float.hashCode below.
            return Float.compare(x, other.x) == 0 && Float.compare(y, other.y) == 0;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(x) * 31 + Float.hashCode(y);
        }

        @Override
        public String toString() {
            return "Coordinate(x=" + x + ", y=" + y + ")";
        }
    }

}
