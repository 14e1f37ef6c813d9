package com.torrirel.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.VideoView;

/**
 * An auto video player.
 */
public class ShiftAutoVideoPlayer extends VideoView implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener
{
	/**
	 * Stays null until onPrepared runs, so the play, seek, duration, position and reset helpers do
	 * nothing or return 0 before preparation.
	 */
	private MediaPlayer mediaPlayer;
	private VideoPreparedListener preparedListener;
	private RepeatMode repeatMode = RepeatMode.OFF;
	private boolean prepared = false;
	private boolean playbackStopped = false;
	
	/**
	 * Constructor.
	 * @param context The context.
	 * @param attrs Attributes.
	 */
	public ShiftAutoVideoPlayer(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	/**
	 * Toggles play-pause.
	 */
	public void togglePlayPause()
	{
		try
        {
        	if(null != mediaPlayer)
        	{
        		if(mediaPlayer.isPlaying())
        		{
        			Log.d(this.getClass().getName(), "Play->Pause");
                	mediaPlayer.pause();
        		}
        		else
        		{
        			Log.d(this.getClass().getName(), "Pause(?)->Play");
                	mediaPlayer.start();
        		}
        	}
        }
        catch(Exception exception) 
        {
        	/*Fail silent*/
        }
	}
	
	/**
	 * Seeks the playback.
	 * @param pos The position to seek to.
	 */
	public void seekPlayback(int pos)
    {
        try
        {
        	if(null != mediaPlayer)
        		mediaPlayer.seekTo(pos);
        }
        catch(Exception exception) 
        {
        	/*Fail silent*/
        }
    }
	
	/**
	 * Gets the video duration.
	 * @return Video duration.
	 */
    public int getVideoDuration()
    {
        // Returns 0 before preparation or when the player throws.
        int duration = 0;

        try
        {    	
        	if(null != mediaPlayer)
        		duration = mediaPlayer.getDuration();
        }
        catch (Exception e) 
        {
            Log.e(getClass().getName(), "Failed to get duration", e);
        }

        return duration;
    }
    
    /**
	 * Gets the playback position.
	 * @return Playback position.
	 */
    public int getPlaybackPosition()
    {
        int position = 0;

        try
        {
        	if(null != mediaPlayer)
        		position = mediaPlayer.getCurrentPosition();
        }
        catch (Exception e) 
        {
            Log.e(getClass().getName(), "Failed to get position", e);
        }

        return position;
    }
	
	/**
	 * Resets the player.
	 */
	public void resetPlayer()
	{
		Log.d(this.getClass().getName(), "Reseting media player");
		try
        {
			if(null != mediaPlayer)
				mediaPlayer.reset();
        }
        catch(Exception exception) 
        {
        	/*Fail silent*/
        }
	}
	
	/**
	 * Gets whether the player is prepared.
	 * @return A flag indicating whether the player is prepared.
	 */
	public boolean isPrepared()
	{
		return prepared;
	}
	
	/**
	 * Gets whether playback has ended, by completion or by an error, and not started again.
	 * @return A flag indicating whether playback has stopped.
	 */
	public boolean isPlaybackStopped()
	{
		return playbackStopped && !isPlaying();
	}
	
	/**
	 * Gets the media player.
	 * @return Media player.
	 */
	public MediaPlayer getMediaPlayer()
	{
		return mediaPlayer;
	}
	
	/**
	 * Gets the prepared listener.
	 * @return Prepared listener.
	 */
	public VideoPreparedListener getPreparedListener()
	{
		return preparedListener;
	}
	
	/**
	 * Gets whether the player is currently playing. Returns false if the
	 * player throws, e.g. when it is in an error state.
	 * @return A flag indicating whether the player is currently playing.
	 */
	@Override
	public boolean isPlaying()
	{
		boolean isPlaying = false;
		try
        {
            // There is no null check here. Before onPrepared the resulting exception is caught,
            // and false is returned.
            isPlaying = mediaPlayer.isPlaying();
        }
        catch(Exception exception) 
        {
        	/*Fail silent*/
        	Log.e(this.getClass().getName(),"Not playing - probably in Error state");
        }
		return isPlaying;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) 
	{
		Log.d(this.getClass().getName(), "Playback completed");
		try
        {
			// Only ONE restarts playback, by seeking to 0 and then starting. OFF and ALL let
			// playback end.
			if(RepeatMode.ONE == repeatMode)
			{
				seekPlayback(0);
				mediaPlayer.start();
			}
			else
			{
				playbackStopped = true;
			}
        }
        catch(Exception exception) 
        {
        	/*Fail silent*/
        }
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) 
	{
		Log.e(this.getClass().getName(), "onError(" + what + "," + extra + ")");
		playbackStopped = true;
		prepared = false;
		
		try
        {
			// After reset the player is idle and needs a new source and preparation before it can
			// play again.
			resetPlayer();
        }
        catch(Exception exception) 
        {
        	/*Fail silent*/
        }
		
		//Don't trigger onCompletion
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mp) 
	{
		try
        {
			// The player is kept only once prepared, and this view is registered on it directly as
			// the error and completion listener.
			this.mediaPlayer = mp;
			this.prepared = true;
			this.playbackStopped = false;
			this.mediaPlayer.setOnErrorListener(this);
			this.mediaPlayer.setOnCompletionListener(this);
			
			// The external listener is notified only after the player reference and callbacks are
			// in place.
			if(null != preparedListener)
				preparedListener.onPrepared();
        }
        catch(Exception exception) 
        {
        	/*Fail silent*/
        }
	}
	
	 public void setPreparedListener(VideoPreparedListener listener)
	 {
		 this.preparedListener = listener;
	 }

	public void setVideo(String path)
	{
		try {
			// A parse or URI failure is printed and ignored, so no prepared callback will follow.
			setVideoURI(Uri.parse(path));
	        setOnPreparedListener(this);        
	    } catch(Exception e) {
	        e.printStackTrace();
	    }  
	}

	/**
	 * Sets the volume.
	 * @param volume Volume level.
	 */
	public void setVolume(float volume)
	{
		Log.d(this.getClass().getName(), "Setting volume - " + volume);
		try
        {
			// Before preparation mediaPlayer is null, and the call fails silently. The same level
			// is applied to left and right.
			this.mediaPlayer.setVolume(volume, volume);
        }
        catch(Exception exception) 
        {
        	/*Fail silent*/
        }
	}	
}
