/*
 * Produces 64-bit IDs by packing four fields from high bits to low: the milliseconds since a fixed
 * epoch, a 5-bit datacenter id, a 5-bit worker id and a 12-bit sequence within each millisecond.
 * nextId is synchronized and keeps lastTimestamp and sequence between calls, so the IDs from one
 * instance keep rising. The clock can be replaced through fetch, and the current time in
 * milliseconds is used when fetch is null.
 */
package com.lanmerex.TmExApp.maze

import org.telegram.messenger.FileLog

class IdWorker(
    val workerId: Long,
    val datacenterId: Long,
    private var sequence: Long,
    fetch: (() -> Long)?
) {
    // 起始的时间戳
    private val twepoch = 1288834974657L

    // 每一部分占用的位数
    private val workerIdBits = 5L //机器标识位数
    private val datacenterIdBits = 5L //数据中心标识位数
    /**
     * (-1 shl 5) xor -1 leaves only the low 5 bits set, giving 31, so ids from 0 to 31 are
     * accepted.
     */
    private val maxWorkerId = (-1L shl workerIdBits.toInt()) xor (-1L).toLong() //机器ID最大值
    private val maxDatacenterId = (-1L shl  datacenterIdBits.toInt()) xor (-1L).toLong()
    private val sequenceBits = 12L //毫秒内自增位

    // 每一部分向左的位移
    private val workerIdShift = sequenceBits
    private val datacenterIdShift = sequenceBits + workerIdBits
    /**
     * The timestamp sits above 12 + 5 + 5 = 22 low bits.
     */
    private val timestampLeftShift = sequenceBits + workerIdBits + datacenterIdBits
    /**
     * The same pattern for 12 bits gives 4095, which wraps the sequence.
     */
    private val sequenceMask = (-1L shl sequenceBits.toInt()) xor (-1L).toLong()

    private var lastTimestamp = -1L

    private val timeFetch: () -> Long = fetch ?: {
        System.currentTimeMillis()
    }

    init {
        require(workerId in 0..maxWorkerId) {
            "worker Id can't be greater than $maxWorkerId or less than 0"
        }
        require(datacenterId in 0..maxDatacenterId) {
            "datacenter Id can't be greater than $maxDatacenterId or less than 0"
        }

        FileLog.d("\"worker starting. timestamp left shift $timestampLeftShift,datacenter id bits $workerIdBits, worker id bits $datacenterIdBits, sequence bits $sequenceBits, workerid $workerId\"")
    }

    val timestamp: Long
        get() = timeGen()

    /**
     * Spins on the clock until it passes lastTimestamp; this is reached once 4096 IDs have been
     * issued within one millisecond.
     */
    private fun tilNextMillis(lastTimestamp: Long): Long {
        var timestamp = timeGen()
        while (timestamp <= lastTimestamp) {
            timestamp = timeGen()
        }
        return timestamp
    }

    fun timeGen(): Long {
        return timeFetch()
    }

    @Synchronized
    fun nextId(): Long {
        var timestamp = timeGen()
        // The earlier time is not used. Generation continues from the last timestamp.
        if (timestamp < lastTimestamp) {
            FileLog.d("clock is moving backwards.  Rejecting requests until $lastTimestamp.")
            timestamp = lastTimestamp
        }

        if (lastTimestamp == timestamp) {
            // 如果上次生成时间和当前时间相同,在同一毫秒内
            sequence = (sequence + 1) and sequenceMask
            // A wrap to 0 means 4095 was the last sequence value for this millisecond, so
            // generation waits for the next millisecond and starts it at sequence 0.
            if (sequence == 0L) {
                timestamp = tilNextMillis(lastTimestamp)
            }
        } else {
            // 如果当前时间与上次不同代表已经是另一毫秒了
            sequence = 0
        }
        // 更新上一次的时间戳
        lastTimestamp = timestamp
        // Id由时间戳 > 机房ID > 机器ID > 上次毫秒内计数 拼成
        return ((timestamp - twepoch) shl timestampLeftShift.toInt()) or (datacenterId shl datacenterIdShift.toInt()) or (workerId shl workerIdShift.toInt()) or sequence
    }

    companion object {
        /**
         * A process-wide counter, independent of nextId. The post-increment returns the current
         * value first, so the first makeId call gives Long.MIN_VALUE.
         */
        private var incrementId = Long.MIN_VALUE

        @Synchronized
        fun makeId(): Long {
            return incrementId++
        }
    }
}
