/*
 * Holds three on/off flags and three optional sub-configurations for UI parsing, event sending and
 * collecting for a bridge, and can be passed across processes through Parcel. It is filled from a
 * ClientConfig, from explicit values, or from a parcel, and the parcel constructor must read
 * fields in the same order writeToParcel writes them. equals and hashCode cover all six fields,
 * and two null sub-configs count as equal.
 */
package com.yandex.metrica.impl.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UiAccessConfig implements Parcelable {

    /**
     * Rebuilds instances through the parcel constructor; newArray only allocates an empty array of
     * the requested size.
     */
    public static final Creator<UiAccessConfig> CREATOR = new Creator<UiAccessConfig>() {

        @Override
        public UiAccessConfig createFromParcel(Parcel source) {
            return new UiAccessConfig(source);
        }

        @Override
        public UiAccessConfig[] newArray(int size) {
            return new UiAccessConfig[size];
        }
    };

    /**
     * This may be null, as may the other two configs, and isComplete reports whether all three are
     * present.
     */
    @Nullable
    public final UiParsingConfig parsingConfig;
    @Nullable
    public final UiCollectingConfig eventSendingConfig;
    @Nullable
    public final UiCollectingConfig collectingForBridgeConfig;
    /**
     * The flags are stored independently of the sub-configs, so a flag can be true while its
     * matching config is null.
     */
    public final boolean parsingEnabled;
    public final boolean eventSendingEnabled;
    public final boolean collectingForBridgeEnabled;

    /**
     * The three flags come from the client's collecting flags and the three configs from the
     * client itself, passed in the order the main constructor expects.
     */
    public UiAccessConfig(@NonNull final ClientConfig clientConfig) {
        this(
                clientConfig.collectingFlags.uiParsingEnabled,
                clientConfig.collectingFlags.uiEventSendingEnabled,
                clientConfig.collectingFlags.uiCollectingForBridgeEnabled,
                clientConfig.uiParsingConfig,
                clientConfig.uiEventSendingConfig,
                clientConfig.uiCollectingForBridgeConfig
        );
    }

    public UiAccessConfig(
            final boolean parsingEnabled,
            final boolean eventSendingEnabled,
            final boolean collectingForBridgeEnabled,
            @Nullable final UiParsingConfig parsingConfig,
            @Nullable final UiCollectingConfig eventSendingConfig,
            @Nullable final UiCollectingConfig collectingForBridgeConfig
    ) {
        this.parsingEnabled = parsingEnabled;
        this.eventSendingEnabled = eventSendingEnabled;
        this.collectingForBridgeEnabled = collectingForBridgeEnabled;
        this.parsingConfig = parsingConfig;
        this.eventSendingConfig = eventSendingConfig;
        this.collectingForBridgeConfig = collectingForBridgeConfig;
    }

    public UiAccessConfig(final Parcel source) {
        // The read order must match writeToParcel: three flag bytes first, then the three
        // parcelables. Any non-zero byte counts as true.
        parsingEnabled = source.readByte() != 0;
        eventSendingEnabled = source.readByte() != 0;
        collectingForBridgeEnabled = source.readByte() != 0;
        // Each readParcelable uses the class loader of the expected type. A null written by
        // writeParcelable comes back as null.
        parsingConfig = source.readParcelable(UiParsingConfig.class.getClassLoader());
        eventSendingConfig = source.readParcelable(UiCollectingConfig.class.getClassLoader());
        collectingForBridgeConfig = source.readParcelable(UiCollectingConfig.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This is true only when all three sub-configs are present; the enabled flags play no part.
     */
    public boolean isComplete() {
        return parsingConfig != null && eventSendingConfig != null && collectingForBridgeConfig != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required rather than instanceof, so a subclass instance never
        // equals a plain one.
        if (o == null || UiAccessConfig.class != o.getClass()) return false;

        UiAccessConfig config = (UiAccessConfig) o;

        if (parsingEnabled != config.parsingEnabled) return false;
        if (eventSendingEnabled != config.eventSendingEnabled) return false;
        if (collectingForBridgeEnabled != config.collectingForBridgeEnabled) return false;
        if (!(parsingConfig != null ? parsingConfig.equals(config.parsingConfig) : config.parsingConfig == null))
            return false;
        if (!(eventSendingConfig != null ? eventSendingConfig.equals(config.eventSendingConfig) : config.eventSendingConfig == null))
            return false;
        return collectingForBridgeConfig != null ? collectingForBridgeConfig.equals(config.collectingForBridgeConfig) : config.collectingForBridgeConfig == null;

    }

    @Override
    public int hashCode() {
        // Folds the same six fields that equals compares with the usual 31 multiplier, so equal
        // configs hash alike; each flag adds 1 or 0 and a null config adds 0.
        int result = parsingEnabled ? 1 : 0;
        result = 31 * result + (eventSendingEnabled ? 1 : 0);
        result = 31 * result + (collectingForBridgeEnabled ? 1 : 0);
        result = 31 * result + (parsingConfig != null ? parsingConfig.hashCode() : 0);
        result = 31 * result + (eventSendingConfig != null ? eventSendingConfig.hashCode() : 0);
        result = 31 * result + (collectingForBridgeConfig != null ? collectingForBridgeConfig.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The printed labels carry a ui prefix that the field names lack.
        return "UiAccessConfig{" +
                "uiParsingEnabled=" + parsingEnabled +
                ", uiEventSendingEnabled=" + eventSendingEnabled +
                ", uiCollectingForBridgeEnabled=" + collectingForBridgeEnabled +
                ", uiParsingConfig=" + parsingConfig +
                ", uiEventSendingConfig=" + eventSendingConfig +
                ", uiCollectingForBridgeConfig=" + collectingForBridgeConfig +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as single bytes, 1 or 0, in the exact order the parcel constructor
        // reads them back.
        dest.writeByte(parsingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(eventSendingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(collectingForBridgeEnabled ? (byte) 1 : (byte) 0);
        dest.writeParcelable(parsingConfig, flags);
        dest.writeParcelable(eventSendingConfig, flags);
        dest.writeParcelable(collectingForBridgeConfig, flags);
    }
}
