package com.obreza.audio.story.play;

interface IAudioPlaybackService
{
    void openAudios(in String[] list, int position);
    String[] getQueue();
    int getQueuePosition();
    int getQueueLength();
    boolean isPlaying();
    void play();
    void pause();
    void prev();
    void next();
    long seek(long pos);
    String getCurAudioPath();
    long getCurAudioDuration();
    long getCurAudioPosition();
    int getShuffleMode();
    void setShuffleMode(int shufflemode);
    int getRepeatMode();
    void setRepeatMode(int repeatmode);
    void enableTimingPlay(long timingLv);
    void disableTimingPlay();
    boolean isTimingPlayEnabled();
    long getTimingPlayTimingLv();
    long getTimingPlayRemainTime();
}
