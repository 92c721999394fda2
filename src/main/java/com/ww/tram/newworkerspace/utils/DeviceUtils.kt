/*
 * Turns a millisecond timestamp into a short elapsed-time label.
 */
package com.ww.tram.newworkerspace.utils

/**
 * 设备工具类
 */
class DeviceUtils {

	companion object {

		/**
		 * 计算距给定时间戳的时长，最多取两个非零单位
		 */
		fun setStatusTime(time: String?): String {
			if (time != null) {
				// Throws NumberFormatException if time is not a decimal long.
				val lTime = java.lang.Long.parseLong(time)
				val time = System.currentTimeMillis() - lTime
				val sec = time / 1000
				val minute = sec / 60 % 60
				val hour = sec / 3600 % 24
				val day = sec / 86400

				// Units are kept in day-to-second order, skipping zeros and stopping after two:
				// 90061000 ms elapsed gives 1天1时, while 1 day 0 h 5 min gives 1天5分.
				val timeList = arrayListOf(day, hour, minute, sec % 60)
				val unit = arrayListOf("天", "时", "分", "秒")
				var cout = 0
				val stringBuilder = StringBuilder()
				for (i in timeList.indices) {
					if (cout >= 2) {
						break
					}
					if (timeList[i] != 0L) {
						cout++
						stringBuilder.append(timeList[i]).append(unit[i])
					}
				}
				if (stringBuilder.isEmpty()) {
					stringBuilder.append(timeList.last()).append(unit.last())
				}
				return stringBuilder.toString()
			}
			return " "
		}
	}
}
