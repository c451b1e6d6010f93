// The phone's gallery (work in progress).
package com.valrofen.launcher;

import android.content.Context;

import java.io.File;

public class Gallery {
    static void set(Context context, File... files) {
    }
}
