/*
 * Wraps a random UUID as an event identifier. Two ids are equal only when their UUIDs compare
 * equal, and hashing follows the UUID. The text form is the 32 hex digits without hyphens.
 */
package com.payu.crashlogger.request

import java.util.UUID

class EventId : Any() {

    val uuid: UUID = UUID.randomUUID()

    override fun equals(other: Any?): Boolean {
        @Suppress("EqualsBetweenInconvertibleTypes")
        if (this === other) return true
        if (other == null || EventId::class.java != other.javaClass) return false
        val other1 = other as EventId
        return if (this.uuid.compareTo(other1.uuid) != 0) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        return this.uuid.hashCode()
    }

    override fun toString(): String {
        return this.uuid.toString().replace("-", "")
    }

    companion object {
        private val EMPTY = UUID(0L, 0L)
    }
}
