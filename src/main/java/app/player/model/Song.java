/*
 * Describes one playable track by title, artist, a drawable resource id for its art and a relative
 * music/….mp3 path, and supplies the fixed catalogue through getSongs. Equality, hashing and the
 * text form follow all four fields, so two separately built Song objects with the same values
 * match in collections.
 */
package app.player.model;

import com.renlator.hamzanamira.R;

import kotlin.jvm.internal.Intrinsics;

public final class Song {
    public int artResource;
    public String artistName;
    public String songName;
    public String songResource;

    /**
     * The three string arguments must be non-null or checkNotNullParameter throws; artResource is
     * a primitive and needs no check.
     */
    public Song(String songName, String artistName, int artResource, String songResource) {
        if (songName == null) {
            Intrinsics.checkNotNullParameter(songName, "songName");
            throw null;
        } else if (artistName == null) {
            Intrinsics.checkNotNullParameter(artistName, "artistName");
            throw null;
        } else if (songResource == null) {
            Intrinsics.checkNotNullParameter(songResource, "songResource");
            throw null;
        } else {
            this.songName = songName;
            this.artistName = artistName;
            this.artResource = artResource;
            this.songResource = songResource;
        }
    }

    /**
     * Builds a fresh array of 30 entries on each call, all sharing one artist and one art
     * resource; callers may reorder or change the result without affecting later calls, and the
     * array order is the only track order given here.
     */
    public static final Song[] getSongs() {
        return new Song[]{new Song("اسمعني", "حمزة نمرة", R.mipmap.hamza, "music/اسمعني.mp3"), new Song("الصحاب", "حمزة نمرة", R.mipmap.hamza, "music/الصحاب.mp3"), new Song("الواد العبيط", "حمزة نمرة", R.mipmap.hamza, "music/الواد العبيط.mp3"), new Song("إناس إناس", "حمزة نمرة", R.mipmap.hamza, "music/اناس اناس.mp3"), new Song("انسان", "حمزة نمرة", R.mipmap.hamza, "music/انسان.mp3"), new Song("اوعدوني", "حمزة نمرة", R.mipmap.hamza, "music/اوعدوني.mp3"), new Song("اي كلام", "حمزة نمرة", R.mipmap.hamza, "music/اي كلام.mp3"), new Song("بص بص", "حمزة نمرة", R.mipmap.hamza, "music/بص بص.mp3"), new Song("بلادي يا بلادي", "حمزة نمرة", R.mipmap.hamza, "music/بلادي يا بلادي.mp3"), new Song("تذكرتي", "حمزة نمرة", R.mipmap.hamza, "music/تذكرتي.mp3"), new Song("تسمحي", "حمزة نمرة", R.mipmap.hamza, "music/تسمحي.mp3"), new Song("داري", "حمزة نمرة", R.mipmap.hamza, "music/داري.mp3"), new Song("دوري", "حمزة نمرة", R.mipmap.hamza, "music/دوري.mp3"), new Song("زهرة", "حمزة نمرة", R.mipmap.hamza, "music/زهرة.mp3"), new Song("شوية حبايب", "حمزة نمرة", R.mipmap.hamza, "music/شوية حبايب.mp3"), new Song("شيكايو", "حمزة نمرة", R.mipmap.hamza, "music/شيكايو.mp3"), new Song("صباح الخير", "حمزة نمرة", R.mipmap.hamza, "music/صباح الخير.mp3"), new Song("ضلمت كده ليه", "حمزة نمرة", R.mipmap.hamza, "music/ضلمت كده ليه.mp3"), new Song("قمر الغربة", "حمزة نمرة", R.mipmap.hamza, "music/قمر الغربة.mp3"), new Song("كله بيعدي", "حمزة نمرة", R.mipmap.hamza, "music/كله بيعدي.mp3"), new Song("لا تبك", "حمزة نمرة", R.mipmap.hamza, "music/لا تبك.mp3"), new Song("مدد", "حمزة نمرة", R.mipmap.hamza, "music/مدد.mp3"), new Song("مع السلامة", "حمزة نمرة", R.mipmap.hamza, "music/مع السلامة.mp3"), new Song("هطير من تاني", "حمزة نمرة", R.mipmap.hamza, "music/هطير من تاني.mp3"), new Song("واقولك ايه", "حمزة نمرة", R.mipmap.hamza, "music/واقولك ايه.mp3"), new Song("وصفة", "حمزة نمرة", R.mipmap.hamza, "music/وصفة.mp3"), new Song("ولا صحبة احلى", "حمزة نمرة", R.mipmap.hamza, "music/ولا صحبة احلى.mp3"), new Song("يا سيدي", "حمزة نمرة", R.mipmap.hamza, "music/يا سيدي.mp3"), new Song("يا لالا", "حمزة نمرة", R.mipmap.hamza, "music/يا لالا.mp3"), new Song("يا مظلوم", "حمزة نمرة", R.mipmap.hamza, "music/يا مظلوم.mp3")};
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Song) {
            Song song = (Song) obj;
            // Intrinsics.areEqual tolerates null on either side, which matters because the fields
            // are public and can be set to null after construction.
            if (Intrinsics.areEqual(this.songName, song.songName) && Intrinsics.areEqual(this.artistName, song.artistName) && this.artResource == song.artResource && Intrinsics.areEqual(this.songResource, song.songResource)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = this.songName;
        int i = 0;
        // The hash folds fields in declaration order with multiplier 31 and a null string counting
        // as 0: ((h(songName)*31 + h(artistName))*31 + artResource)*31 + h(songResource); with all
        // strings null and artResource 5 this gives ((0+0)*31+5)*31+0 = 155.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.artistName;
        hashCode = (((hashCode + (str != null ? str.hashCode() : 0)) * 31) + this.artResource) * 31;
        str = this.songResource;
        // i stays 0 when songResource is null, matching how the other null strings are counted.
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Produces text such as Song(songName=..., artistName=..., artResource=...,
        // songResource=...), with null fields printed as null.
        StringBuilder builder = new StringBuilder("Song(songName=");
        builder.append(this.songName);
        builder.append(", artistName=");
        builder.append(this.artistName);
        builder.append(", artResource=");
        builder.append(this.artResource);
        builder.append(", songResource=");
        builder.append(this.songResource);
        builder.append(")");
        return builder.toString();
    }
}
