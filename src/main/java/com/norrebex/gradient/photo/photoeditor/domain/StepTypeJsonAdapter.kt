/*
 * fromJson reads the whole object into a map, picks the kind from its "type" entry and hands the
 * map to Moshi's adapter for that class. toJson writes a kind's fields through that kind's own
 * adapter and then adds the type.
 */
package com.norrebex.gradient.photo.photoeditor.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes a StepType as its kind's object plus a "type" field naming the kind. */
class StepTypeJsonAdapter(private val moshi: Moshi) : JsonAdapter<StepType>() {

    override fun fromJson(reader: JsonReader): StepType? {
        @Suppress("UNCHECKED_CAST")
        val value = reader.readJsonValue() as Map<String, Any?>
        // A missing or unknown type throws instead of returning null.
        val type = StepType.Type.valueOf(value["type"] as String)
        return moshi.adapter(type.kind).fromJsonValue(value)
    }

    override fun toJson(writer: JsonWriter, value: StepType?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        @Suppress("UNCHECKED_CAST")
        val fields = moshi.adapter(value.javaClass).toJsonValue(value) as Map<String, Any?>
        writer.jsonValue(fields + ("type" to value.type.name))
    }
}
