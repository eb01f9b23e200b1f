package com.zaltavex.manqoosmoulid;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Details implements Serializable {
    public String url;

    /**
     * Only url is kept. The other arguments are accepted but not stored.
     */
    public Details(@NonNull String title, @NonNull String url, String videoId, String photoUrl) {
        this.url = url;
    }

}
