/*
 * Collects small message classes nested in one holder; each is either empty, so its type alone is
 * the signal, or holds one public value that its constructor sets and that receivers read
 * directly.
 */
package com.mirinix.hynet.bus;

import com.mirinix.hynet.model.NewsFlashMode;

public class Event {

	/**
	 * 登录
	 */
	public static class Login {
	}

	public static class ShowDialog {

		public int id;
		public ShowDialog(
				int id) {
			this.id = id;
		}

	}

	public static class ShowMessageNum {

		public int number;
		public ShowMessageNum(
				int number) {
			this.number = number;
		}

	}

	public static class DelCircle {
	}

	/**
	 * 关注和点赞
	 */
	public static class FollowAndThumbup {

		public int type;
		public FollowAndThumbup(
				int type) {
			this.type = type;
		}

	}

	public static class Update {

		/**
		 * Update and ApplyContent carry an untyped Object, so a receiver must cast mObject to
		 * whatever type the sender put in.
		 */
		public Object mObject;
		public Update(
				Object mObject) {
			this.mObject = mObject;
		}

	}


	/**
	 * 程序从后台到前台切换成功的event事件
	 */
	public static class BackgroundToForeground {
	}



	public static class PayMessage {

		public int code;

		public PayMessage(
				int code) {
			this.code = code;
		}


	}


	/**
	 * 刷新说
	 */
	public static class RefreshSay {
	}

	/**
	 * 刷新话题
	 */
	public static class RefreshTopic {
	}

	/**
	 * 微圈刷新
	 */
	public static class RefreshCircle {
	}

	public static class Close {
	}

	/**
	 * 退出
	 */
	public static class Logout {
	}


	public static class ApplyContent {

		public Object mObject;
		public ApplyContent(
				Object mObject) {
			this.mObject = mObject;
		}

	}

	/* 发送快讯消息的event*/

	public static class NewsContent {

		public NewsFlashMode.Flash flash;

		public NewsContent(NewsFlashMode.Flash flash) {

			// The flash reference is stored as given, so sender and receiver share the same
			// object.
			this.flash = flash;

		}
	}

}
