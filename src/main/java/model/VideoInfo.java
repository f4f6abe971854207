package model;

/**
 * One item of a YouTube Data API answer: its kind (youtube#video, #playlist or #channel), the id
 * that goes with that kind, and its snippet's title, description and medium thumbnail URL.
 */
public class VideoInfo {

    private String kind, video_id, title, description, thumbnail;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
