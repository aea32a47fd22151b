/*
 * Serializable holder of a word count, a list of word entries, a log id and a file name.
 */
package com.ixvera.shengyan.model;

import android.os.Parcel;

import java.io.Serializable;
import java.util.List;

public class TakeInfo implements Serializable
{
	public int words_result_num;
	public List<WordsResultBean> words_result;
	public String log_id;
	public String fileName;

	public TakeInfo(String fileName)
	{
		this.fileName = fileName;
	}

	public TakeInfo()
	{
	}


	/**
	 * Reads log_id, fileName and words_result_num in that order; words_result stays null.
	 */
	protected TakeInfo(Parcel in)
	{
		log_id = in.readString();
		fileName = in.readString();
		words_result_num = in.readInt();
	}
}
