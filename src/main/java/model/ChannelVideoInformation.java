package model;

/**
 * A row of a playlist or channel screen: the same fields as a launcher row, every row playing its
 * video_id.
 */
public class ChannelVideoInformation extends VideoInfo {
}
