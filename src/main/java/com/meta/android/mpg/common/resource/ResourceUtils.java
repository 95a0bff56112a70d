/*
 * Finds app resources by name at run time through Resources.getIdentifier, so the SDK code reaches
 * layouts, views, strings and drawables without compiled R constants.
 */
package com.meta.android.mpg.common.resource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 按名称查找应用包内的资源
 */
public final class ResourceUtils {
    private static int getId(Context context, String name, String type) {
        // getIdentifier gives 0 for an unknown name; getString and inflate then throw
        // Resources.NotFoundException, while getViewId and getDrawableId return the 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static View inflateLayout(Context context, String name) {
        // With a null root the layout's own root LayoutParams are dropped; ExchangeReporter
        // supplies MATCH_PARENT when attaching.
        return LayoutInflater.from(context).inflate(getId(context, name, "layout"), null);
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static String getString(Context context, String name) {
        return context.getString(getId(context, name, "string"));
    }

    public static String getFormattedString(Context context, String name, Object... args) {
        // args fill the string's format specifiers as String.format does.
        return context.getString(getId(context, name, "string"), args);
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }
}
