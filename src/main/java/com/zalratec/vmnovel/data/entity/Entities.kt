/*
 * Data shapes for the start-up config with its ad slots and flags, a book, and two event objects.
 * OpenStatus constants are compared by name with open_status strings.
 */
package com.zalratec.vmnovel.data.entity

data class SysInitBean(val sys_conf: SysConfBean?, val ads: List<AdBean>?, val open_status: List<String>?)

data class SysConfBean(val ads_read_time_video: Int?, val tmp_vip: String?)

data class AdBean(val position: String)

data class BookBean(val book_id: Int, val book_name: String)

enum class OpenStatus { REAL_READTIME }

class ChangeSourceEvent

data class AliPayEvent(val payUrl: String)
