/*
 * Mutable holder for one download's state: percent progress, target path, file name, source URL,
 * error text and the listener to notify. DownloadManager fills it on a worker thread, sends it as
 * a Handler message object, and the handler reads the listener and fields back out to call the
 * callbacks.
 */
package com.caltezo.http;

public class DownloadInfo {

	//下载的进度
	private int progress;
	//下载的文件路径
	private String filePath;
	//下载的文件名称
	private String fileName;
	//下载的地址
	private String url;
	//下载失败的情况
	private String errorMessage;
	//这次下载的监听
	DownloadManager.DownloadListener listener;



	public DownloadInfo() {
		super();
	}

	/**
	 * 返回下载进度
	 * 
	 * @return
	 */
	public int getProgress() {
		return progress;
	}

	/**
	 * 设置下载进度
	 * 
	 * @param progress
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	/**
	 * 获取下载的文件路径
	 * 
	 * @return
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * 设置下载的文件路径
	 * 
	 * @param filePath
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * 获取下载的文件名称
	 * 
	 * @return
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * 设置下载的文件名称
	 * 
	 * @param fileName
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
