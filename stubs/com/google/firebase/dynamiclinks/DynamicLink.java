// Stand-in for Firebase Dynamic Links (not served here): the builder hands back, through a real Task, the long link it was given.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {

    private DynamicLink() {
    }

    public static final class Builder {

        private Uri longLink;

        Builder() {
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        // No link service is reachable, so the "short" link is the long link itself, and the
        // preview link is the long link with d=1. The Task is already complete; its listeners
        // run on the main looper as with any completed Task.
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (longLink == null) {
                return Tasks.forException(new IllegalStateException("No long link was set."));
            }
            final Uri shortLink = longLink;
            final Uri previewLink = longLink.buildUpon().appendQueryParameter("d", "1").build();
            ShortDynamicLink result = new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return previewLink;
                }
            };
            return Tasks.forResult(result);
        }
    }
}
