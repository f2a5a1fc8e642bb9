/*
 * Describes where an alert's instruments come from, as one of three kinds: any source, a country
 * id or a custom name. The private constructor limits subclasses to the nested ones, which reach
 * it through the marker constructor with super(null). Companion.createSource picks a subclass by
 * comparing a scope key with NameScope's keys. CountrySource values are compared by id and
 * CustomSource values by name.
 */
package com.lorrerel.profinanceapi.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public abstract class AlertSource implements Serializable {
    public static final Companion Companion = new Companion(null);

    private AlertSource() {}

    public static final class AnySource extends AlertSource {
        public AnySource() {
            super(null);
        }

        @Override
        public boolean equals(Object o) {
            // Returns true for every argument, so all AnySource instances are interchangeable. The
            // constant hash keeps them consistent with that.
            return true;
        }

        @Override
        public int hashCode() {
            return -1;
        }
    }

    /**
     * Source scoped to a country id.
     */
    public static final class CountrySource extends AlertSource {
        private final int countryId;

        public CountrySource(int countryId) {
            super(null);
            this.countryId = countryId;
        }

        public final int getCountryId() {
            return countryId;
        }

        @Override
        public boolean equals(Object o) {
            // Also false for null, since instanceof fails.
            return o instanceof CountrySource && countryId == ((CountrySource) o).countryId;
        }

        @Override
        public int hashCode() {
            // The id itself is the hash, so equal ids hash alike.
            return countryId;
        }

        @Override
        public String toString() {
            return "Country(id=" + countryId + ")";
        }
    }

    /**
     * Source scoped to a custom name.
     */
    public static final class CustomSource extends AlertSource {
        private final String name;

        public CustomSource(String name) {
            super(null);
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
        }

        public final String getName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            // name is never null, so an argument that is not a CustomSource is compared with null
            // and yields false.
            return Intrinsics.areEqual(name, o instanceof CustomSource ? ((CustomSource) o).name : null);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return "Custom(name=" + name + ")";
        }
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Builds a source from a scope key; unknown scopes fall back to a country source.
         */
        public final AlertSource createSource(Integer scopeIndex, Integer countryId, String customName) {
            // A null scope, or a key matching neither NameScope key, gives a country source.
            // Example: a scopeIndex equal to the custom key with a null customName gives a
            // CustomSource with an empty name, and a null countryId becomes -1.
            int countryIndex = NameScope.COUNTRY.getKey();
            int customIndex = NameScope.CUSTOM.getKey();

            // The comparison unboxes scopeIndex, which is why it is checked for null first.
            if (scopeIndex != null && scopeIndex == countryIndex) {
                return new CountrySource(countryId != null ? countryId : -1);
            }
            if (scopeIndex != null && scopeIndex == customIndex) {
                return new CustomSource(customName != null ? customName : "");
            }

            return new CountrySource(countryId != null ? countryId : -1);
        }
    }

    /**
     * The marker is not read. Subclasses pass null here to reach the private constructor.
     */
    public AlertSource(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
