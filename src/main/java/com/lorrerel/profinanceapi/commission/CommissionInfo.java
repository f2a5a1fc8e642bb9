/*
 * Holds an optional short description together with a collection of commission groups, and defines
 * equality, hashing and text over both fields. CommissionGroup overrides no equals, so two infos
 * compare equal only when their collections' own equals finds the same group objects.
 */
package com.lorrerel.profinanceapi.commission;

import kotlin.jvm.internal.Intrinsics;

public final class CommissionInfo {
    @org.jetbrains.annotations.Nullable
    private final java.lang.String shortInfo;
    @org.jetbrains.annotations.NotNull
    private final java.util.Collection<com.lorrerel.profinanceapi.commission.CommissionGroup> modules;

    public CommissionInfo(@org.jetbrains.annotations.Nullable
    java.lang.String shortInfo, @org.jetbrains.annotations.NotNull
    java.util.Collection<com.lorrerel.profinanceapi.commission.CommissionGroup> modules) {
        super();
        this.shortInfo = shortInfo;
        this.modules = modules;
    }

    @org.jetbrains.annotations.Nullable
    public final java.lang.String getShortInfo() {
        return shortInfo;
    }

    @org.jetbrains.annotations.NotNull
    public final java.util.Collection<com.lorrerel.profinanceapi.commission.CommissionGroup> getModules() {
        return modules;
    }

    @java.lang.Override
    public boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommissionInfo)) {
            return false;
        }
        CommissionInfo info = (CommissionInfo) other;
        // Intrinsics.areEqual treats two nulls as equal, so two infos that both lack a short
        // description can still match.
        if (!Intrinsics.areEqual(shortInfo, info.shortInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(modules, info.modules)) {
            return false;
        }
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        java.lang.String shortInfo = this.shortInfo;
        // A null shortInfo contributes 0. The result is that hash times 31 plus the modules' hash,
        // which agrees with equals.
        return (shortInfo == null ? 0 : shortInfo.hashCode()) * 31 + modules.hashCode();
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        // The text labels the first field shortCommissionInfo rather than shortInfo.
        return "CommissionInfo(shortCommissionInfo=" + shortInfo + ", modules=" + modules + ")";
    }
}
