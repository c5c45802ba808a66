/*
 * Supplies R.xml.provider_paths to the FileProvider base constructor as its path configuration.
 */
package com.prirorio.mediaplayer.fileprovider;

import androidx.core.content.FileProvider;

import com.prirorio.mediaplayer.R;

public class MyFileProvider extends FileProvider {
    public MyFileProvider() {
        super(R.xml.provider_paths);
    }
}
