/*
 * Stand-in for DKPlayer's IjkPlayerFactory (xyz.doikki.videoplayer.ijk), written for this project
 * because player-ijk and ijkplayer are not served and need native code. It creates DKPlayer's
 * AndroidMediaPlayer (the system MediaPlayer) instead of an IjkPlayer, so formats only ijkplayer
 * can play are not supported.
 */
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory<AbstractPlayer> {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public AbstractPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
