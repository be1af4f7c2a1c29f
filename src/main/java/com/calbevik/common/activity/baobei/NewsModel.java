/*
 * Response wrapper whose ResultBase payload is a list of news items.
 */
package com.calbevik.common.activity.baobei;

import com.calbevik.common.net.ResultBase;

import java.util.List;

public class NewsModel extends ResultBase<List<NewsData>> {
}
