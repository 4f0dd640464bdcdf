package app.proto;

import c.b.d.j;
import c.b.d.l;
import c.b.d.q;
import c.b.d.r;

import java.io.IOException;

/**
 * Playlist message with twelve scalar fields and a repeated tracks_ field of ProtoMessage entries.
 */
public final class Playlist extends j<Playlist, Playlist.Builder> implements PlaylistOrBuilder {
    public static final Playlist DEFAULT_INSTANCE = new Playlist();
    public static volatile q<Playlist> PARSER = null;
    public int bitField0_;
    public String title_ = "";
    public String artist_ = "";
    public long durationMs_ = 0;
    public String album_ = "";
    public long createdAt_ = 0;
    public long updatedAt_ = 0;
    public String genre_ = "";
    public String coverUrl_ = "";
    public String description_ = "";
    public String ownerId_ = "";
    public String imageUrl_ = "";
    public int trackCount_ = 0;
    /**
     * Starts as the shared r.d list. Case 2 replaces it through j.a before adding whenever its b
     * flag is false.
     */
    public c.b.d.k.a_2<ProtoMessage> tracks_ = (c.b.d.k.a_2<ProtoMessage>) (c.b.d.k.a_2) r.d;

    public static final class Builder extends j.b_2<Playlist, Builder> implements PlaylistOrBuilder {
        public Builder(ProtoBuilderMarker marker) {
            super(Playlist.DEFAULT_INSTANCE);
        }
    }

    static {
        DEFAULT_INSTANCE.a();
    }

    /**
     * A null array throws NullPointerException at bytes.length. Every throwable, checked or not,
     * leaves through sneakyThrow unchanged, so callers may see exceptions the signature does not
     * declare.
     */
    public static Playlist parseFrom(byte[] bytes) {
        try {
            Playlist defaultInstance = DEFAULT_INSTANCE;
            c.b.d.h_2 registry = c.b.d.h_2.a();
            int length = bytes.length;
            c.b.d.f_2 input = new c.b.d.f_2(bytes, 0, length, false);
            try {
                // A failure here is rethrown as IllegalArgumentException rather than as l.
                input.b(length);
            } catch (l e) {
                throw new IllegalArgumentException(e);
            }
            j message = j.a(defaultInstance, input, registry);
            input.a(0);
            j.a(message);
            return (Playlist) message;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final Object a(j.j_2 method, Object firstArg, Object secondArg) {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                j.k visitor = (j.k) firstArg;
                Playlist other = (Playlist) secondArg;
                // Presence is judged by value: an empty string or zero counts as unset. Each
                // visitor call gets "this set", this value, "other set" and the other value.
                this.title_ = visitor.a(this.title_.isEmpty() ^ true, this.title_, other.title_.isEmpty() ^ true, other.title_);
                this.artist_ = visitor.a(this.artist_.isEmpty() ^ true, this.artist_, true ^ other.artist_.isEmpty(), other.artist_);
                this.durationMs_ = visitor.a(this.durationMs_ != 0, this.durationMs_, other.durationMs_ != 0, other.durationMs_);
                this.album_ = visitor.a(this.album_.isEmpty() ^ true, this.album_, other.album_.isEmpty() ^ true, other.album_);
                this.createdAt_ = visitor.a(this.createdAt_ != 0, this.createdAt_, other.createdAt_ != 0, other.createdAt_);
                this.updatedAt_ = visitor.a(this.updatedAt_ != 0, this.updatedAt_, other.updatedAt_ != 0, other.updatedAt_);
                this.genre_ = visitor.a(this.genre_.isEmpty() ^ true, this.genre_, other.genre_.isEmpty() ^ true, other.genre_);
                this.coverUrl_ = visitor.a(this.coverUrl_.isEmpty() ^ true, this.coverUrl_, other.coverUrl_.isEmpty() ^ true, other.coverUrl_);
                this.description_ = visitor.a(this.description_.isEmpty() ^ true, this.description_, other.description_.isEmpty() ^ true, other.description_);
                this.ownerId_ = visitor.a(this.ownerId_.isEmpty() ^ true, this.ownerId_, true ^ other.ownerId_.isEmpty(), other.ownerId_);
                this.imageUrl_ = visitor.a(this.imageUrl_.isEmpty() ^ true, this.imageUrl_, true ^ other.imageUrl_.isEmpty(), other.imageUrl_);
                this.trackCount_ = visitor.a(this.trackCount_ != 0, this.trackCount_, other.trackCount_ != 0, other.trackCount_);
                this.tracks_ = visitor.a(this.tracks_, other.tracks_);
                // bitField0_ bits are OR-ed in only for the visitor j.i_2.a; every other visitor
                // leaves them as they are.
                if (visitor == j.i_2.a) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case 2: {
                c.b.d.f_2 input = (c.b.d.f_2) firstArg;
                c.b.d.h_2 registry = (c.b.d.h_2) secondArg;
                boolean done = false;
                // Reads fields until the end tag or a tag that cannot be skipped.
                while (!done) {
                    try {
                        int tag = input.i();
                        // Tags are field number × 8 plus wire type. For example, 24 is field 3 as
                        // a varint (3×8+0) and 106 is field 13 length-delimited (13×8+2).
                        switch (tag) {
                            case 0:
                                break;
                            case 10:
                                this.title_ = input.h();
                                continue;
                            case 18:
                                this.artist_ = input.h();
                                continue;
                            case 24:
                                this.durationMs_ = input.e();
                                continue;
                            case 34:
                                this.album_ = input.h();
                                continue;
                            case 40:
                                this.createdAt_ = input.e();
                                continue;
                            case 48:
                                this.updatedAt_ = input.e();
                                continue;
                            case 58:
                                this.genre_ = input.h();
                                continue;
                            case 66:
                                this.coverUrl_ = input.h();
                                continue;
                            case 74:
                                this.description_ = input.h();
                                continue;
                            case 82:
                                this.ownerId_ = input.h();
                                continue;
                            case 90:
                                this.imageUrl_ = input.h();
                                continue;
                            case 96:
                                // trackCount_ is stored independently of tracks_; nothing here
                                // keeps the two equal.
                                this.trackCount_ = input.d();
                                continue;
                            // Each occurrence of tag 106 appends one track, so repeated entries
                            // accumulate. A repeated scalar tag keeps only its last value.
                            case 106:
                                if (!((c.b.d.c_2) this.tracks_).b) {
                                    this.tracks_ = j.a(this.tracks_);
                                }
                                this.tracks_.add(input.a(ProtoMessage.DEFAULT_INSTANCE.d(), registry));
                                continue;
                            default:
                                if (!input.e(tag)) {
                                    break;
                                }
                                continue;
                        }
                        done = true;
                    } catch (l e) {
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new l(e2.getMessage()));
                    }
                }
                break;
            }
            // This leaves tracks_ with b false, so the next add in case 2 first replaces the list
            // through j.a.
            case 3:
                ((c.b.d.c_2) this.tracks_).b = false;
                return null;
            case 4:
                return new Playlist();
            case 5:
                return new Builder(null);
            case 6:
                break;
            case 7:
                // PARSER is volatile, so the double-checked lock builds it at most once and
                // publishes it fully built.
                if (PARSER == null) {
                    synchronized (Playlist.class) {
                        if (PARSER == null) {
                            PARSER = new j.c_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }
}
