// Stand-in for ijkplayer (not served): a track of the media being played, as the player reports it.
package tv.danmaku.ijk.media.player.misc;

public interface ITrackInfo {
    /** 1 video, 2 audio, 3 timed text, 4 subtitle, 5 metadata, 0 unknown. */
    int getTrackType();

    String getLanguage();

    /** Short description of the track: its kind and format. */
    String getInfoInline();
}
