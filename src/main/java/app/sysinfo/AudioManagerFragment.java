package app.sysinfo;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

/**
 * Shows the ringer mode and the ring, media, alarm and notification volumes, and changes them:
 * a mode button sets the ringer mode, a seek bar its stream's volume.
 */
public class AudioManagerFragment extends Fragment {

    /** Sets its stream's volume when the user moves the bar. */
    public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
        public final int stream;

        public VolumeSeekListener(int stream) {
            this.stream = stream;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                AudioManagerFragment.this.audioManager.setStreamVolume(this.stream, progress, 0);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /** Sets the ringer mode of the tapped button. */
    public class RingerModeClickListener implements View.OnClickListener {
        public final int mode;

        public RingerModeClickListener(int mode) {
            this.mode = mode;
        }

        @Override
        public void onClick(View v) {
            try {
                AudioManagerFragment.this.audioManager.setRingerMode(this.mode);
            } catch (SecurityException e) {
                // From Android 7 on, leaving or entering silent needs Do Not Disturb access,
                // which the user grants on this settings screen.
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
            }
            updateAudioInfo();
        }
    }

    public static final int[] STREAMS = {AudioManager.STREAM_RING, AudioManager.STREAM_MUSIC,
            AudioManager.STREAM_ALARM, AudioManager.STREAM_NOTIFICATION};

    public AudioManager audioManager;
    public TextView ringerModeText;
    public SeekBar[] volumeBars;
    public View rootView;

    public interface AudioManagerListener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_audio_manager, container, false);
        this.audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        this.ringerModeText = (TextView) this.rootView.findViewById(R.id.ringer_mode);
        this.rootView.findViewById(R.id.mode_normal).setOnClickListener(new RingerModeClickListener(AudioManager.RINGER_MODE_NORMAL));
        this.rootView.findViewById(R.id.mode_vibrate).setOnClickListener(new RingerModeClickListener(AudioManager.RINGER_MODE_VIBRATE));
        this.rootView.findViewById(R.id.mode_silent).setOnClickListener(new RingerModeClickListener(AudioManager.RINGER_MODE_SILENT));
        // volumeBars and STREAMS are parallel: each bar shows and sets the stream at its index.
        this.volumeBars = new SeekBar[]{(SeekBar) this.rootView.findViewById(R.id.ring_volume),
                (SeekBar) this.rootView.findViewById(R.id.media_volume),
                (SeekBar) this.rootView.findViewById(R.id.alarm_volume),
                (SeekBar) this.rootView.findViewById(R.id.notification_volume)};
        for (int i = 0; i < STREAMS.length; i++) {
            this.volumeBars[i].setMax(this.audioManager.getStreamMaxVolume(STREAMS[i]));
            this.volumeBars[i].setOnSeekBarChangeListener(new VolumeSeekListener(STREAMS[i]));
        }
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAudioInfo();
    }

    /** Reads the mode and volumes again, since a mode change can move the ring volume. */
    public void updateAudioInfo() {
        String mode;
        switch (this.audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                mode = "Silent";
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                mode = "Vibrate";
                break;
            default:
                mode = "Normal";
                break;
        }
        this.ringerModeText.setText(mode);
        for (int i = 0; i < STREAMS.length; i++) {
            this.volumeBars[i].setProgress(this.audioManager.getStreamVolume(STREAMS[i]));
        }
    }
}
