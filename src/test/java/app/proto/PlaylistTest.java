/*
 * Checks Playlist parsing against bytes written field by field with CodedOutputStream. Every known
 * field and two tracks must be read, an unknown field skipped, and the parsed message must survive
 * being written and parsed again. Malformed bytes must fail with InvalidProtocolBufferException,
 * and null input with NullPointerException.
 */
package app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

public class PlaylistTest {
    /**
     * Fields are written in number order, except an unknown field 20 placed between 9 and 10, to
     * show that parsing skips it wherever it falls.
     */
    private static byte[] handMade() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, "title");
        out.writeString(2, "artist");
        out.writeInt64(3, 180_000L);
        out.writeString(4, "album");
        out.writeInt64(5, 1_700_000_000_000L);
        out.writeInt64(6, 1_700_000_000_001L);
        out.writeString(7, "genre");
        out.writeString(8, "cover");
        out.writeString(9, "description");
        out.writeUInt64(20, 99L); // unknown: skipped
        out.writeString(10, "owner");
        out.writeString(11, "image");
        out.writeInt32(12, 2);
        // Each field 13 entry is an embedded track message; written twice, they must come back as
        // a two-item list in that order.
        out.writeByteArray(13, new byte[] {10, 3, 'o', 'n', 'e'});
        out.writeByteArray(13, new byte[] {10, 3, 't', 'w', 'o'});
        out.flush();
        return bytes.toByteArray();
    }

    private static void assertFields(Playlist playlist) {
        assertEquals("title", playlist.title_);
        assertEquals("artist", playlist.artist_);
        assertEquals(180_000L, playlist.durationMs_);
        assertEquals("album", playlist.album_);
        assertEquals(1_700_000_000_000L, playlist.createdAt_);
        assertEquals(1_700_000_000_001L, playlist.updatedAt_);
        assertEquals("genre", playlist.genre_);
        assertEquals("cover", playlist.coverUrl_);
        assertEquals("description", playlist.description_);
        assertEquals("owner", playlist.ownerId_);
        assertEquals("image", playlist.imageUrl_);
        assertEquals(2, playlist.trackCount_);
        assertEquals(2, playlist.tracks_.size());
        assertEquals("one", playlist.tracks_.get(0).name);
        assertEquals("two", playlist.tracks_.get(1).name);
    }

    @Test
    public void parsesEveryFieldAndTracksAndWritesThemBack() throws Exception {
        Playlist playlist = Playlist.parseFrom(handMade());
        assertFields(playlist);
        // The round trip: parsing toByteArray again must give the same values, so the writer
        // covers every field the parser reads.
        assertFields(Playlist.parseFrom(playlist.toByteArray()));
    }

    @Test
    public void malformedInputThrows() {
        byte[][] malformed = {
            {10, 5, 'a'},        // a string cut short
            {15},                // field 1 with wire type 7
            {106, 2, 10, 9},     // a track whose name is cut short
        };
        // fail throws an AssertionError, which is not an Exception, so it escapes this catch; any
        // other exception type fails the assertTrue, with its text as the message.
        for (byte[] bytes : malformed) {
            try {
                Playlist.parseFrom(bytes);
                fail("parsed malformed bytes");
            } catch (Exception e) {
                assertTrue(e.toString(), e instanceof InvalidProtocolBufferException);
            }
        }
        // Only NullPointerException is caught; any other exception propagates and fails the test.
        try {
            Playlist.parseFrom(null);
            fail("parsed null");
        } catch (NullPointerException expected) {
        }
    }
}
