/*
 * Mutable holder mixing boxed and primitive fields, with nothing beyond get and set. The boxed
 * ones (vid, fileSize, blok, readLength, progress, isDone) read as null until set, while idx,
 * type, good and watch read as 0. idx, image, url, type, good and watch match MyVideo's fields of
 * the same name and type.
 */
package galsalia.tv.whtv;

public class UploadData {
	private Integer vid;
	private String path;
	private String key;
	private String title;
	private String info;
	private String vtime;
	/**
	 * Long rather than long, so it can be null until set, and unboxing it then throws
	 * NullPointerException.
	 */
	private Long fileSize;
	private Integer blok;
	private Integer readLength;
	private Integer progress;
	/**
	 * An Integer, so besides null it holds whatever number the caller sets; nothing here limits
	 * its range.
	 */
	private Integer isDone;
	private int idx;
	private String image;
	private String url;
	private int type;
	private int good;
	private int watch;

	public Integer getVid() {
		return vid;
	}

	public void setVid(Integer vid) {
		this.vid = vid;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getVtime() {
		return vtime;
	}

	public void setVtime(String vtime) {
		this.vtime = vtime;
	}

	public Long getFileSize() {
		return fileSize;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public Integer getBlok() {
		return blok;
	}

	public void setBlok(Integer blok) {
		this.blok = blok;
	}

	public Integer getReadLength() {
		return readLength;
	}

	public void setReadLength(Integer readLength) {
		this.readLength = readLength;
	}

	public Integer getProgress() {
		return progress;
	}

	public void setProgress(Integer progress) {
		this.progress = progress;
	}

	public Integer getIsDone() {
		return isDone;
	}

	public void setIsDone(Integer isDone) {
		this.isDone = isDone;
	}

	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getGood() {
		return good;
	}

	public void setGood(int good) {
		this.good = good;
	}

	public int getWatch() {
		return watch;
	}

	public void setWatch(int watch) {
		this.watch = watch;
	}
}
