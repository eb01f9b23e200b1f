package com.zaltavex.manqoosmoulid;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Details implements Serializable {
    public String title;

    /**
     * Only title is kept. The other arguments are accepted but not stored.
     */
    public Details(@NonNull String code, @NonNull String title, String summary, String photoUrl) {
        this.title = title;
    }

}
