/*
 * Defines two kinds of line drawing, a padding line and a center line, that carry nothing but the
 * UUID identity Identifiable asks for. Each no-argument constructor obtains a fresh random UUID
 * through the mask constructor, so two default-built lines differ, while lines built from the same
 * UUID are equal. Equality, hash code and toString all derive from the id alone.
 */
package com.lorrerel.utils.panel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;
import java.util.UUID;

public interface LineDrawing extends Identifiable {

    final class PaddingLine implements LineDrawing {
        private final UUID uuid;

        public PaddingLine() {
            // Passes mask 1, so the null uuid argument is discarded and a random UUID is used
            // instead; without the mask bit the null would fail the parameter check.
            this(null, 1, null);
        }

        public PaddingLine(UUID uuid) {
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            this.uuid = uuid;
        }

        @Override
        public UUID getId() {
            return this.uuid;
        }

        // Bit 0 of the mask set means the uuid argument is replaced by a random one.
        public PaddingLine(UUID uuid, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? randomId() : uuid);
        }

        private static UUID randomId() {
            UUID uuid = UUID.randomUUID();
            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID()");
            return uuid;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PaddingLine)) {
                return false;
            }
            // Only the id is compared, and the instanceof check means a CenterLine with the same
            // UUID is still not equal to this PaddingLine.
            return Intrinsics.areEqual(getId(), ((PaddingLine) other).getId());
        }

        @Override
        public int hashCode() {
            // Consistent with equals: equal ids give equal hashes.
            return getId().hashCode();
        }

        @Override
        public String toString() {
            return "PADDING_LINE(uuid=" + getId() + ")";
        }
    }

    final class CenterLine implements LineDrawing {
        private final UUID uuid;

        public CenterLine() {
            this(null, 1, null);
        }

        public CenterLine(UUID uuid) {
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            this.uuid = uuid;
        }

        @Override
        public UUID getId() {
            return this.uuid;
        }

        // Bit 0 of the mask set means the uuid argument is replaced by a random one.
        public CenterLine(UUID uuid, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? randomId() : uuid);
        }

        private static UUID randomId() {
            UUID uuid = UUID.randomUUID();
            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID()");
            return uuid;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // A PaddingLine sharing this UUID is rejected here, so the two kinds never collide as
            // keys.
            if (!(other instanceof CenterLine)) {
                return false;
            }
            return Intrinsics.areEqual(getId(), ((CenterLine) other).getId());
        }

        @Override
        public int hashCode() {
            return getId().hashCode();
        }

        @Override
        public String toString() {
            return "CENTER_LINE(uuid=" + getId() + ")";
        }
    }
}
