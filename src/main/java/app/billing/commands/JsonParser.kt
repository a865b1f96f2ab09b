package app.billing.commands

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class JsonParser(block: (Moshi.Builder.() -> Moshi.Builder) = { this }) {

    // The caller's block runs on the builder first, then the Kotlin reflection factory is added,
    // and only then is Moshi built.
    val moshi = Moshi.Builder().block().apply {
        add(KotlinJsonAdapterFactory())
    }.build()

    fun <T> convertModelToString(model: T, clazz: Class<T>): String =
            moshi.adapter(clazz).toJson(model)

    fun <T> convertListOfModelsToString(models: List<T>, clazz: Class<T>): String =
            moshi
                    .adapter<List<T>>(Types.newParameterizedType(List::class.java, clazz))
                    .toJson(models)

    // Shares its name with the single-model overload; the key and value classes select this one.
    fun <K, V> convertModelToString(map: Map<K, V>, clazzKey: Class<K>, clazzValue: Class<V>): String =
            moshi
                    .adapter<Map<K, V>>(Types.newParameterizedType(Map::class.java, clazzKey, clazzValue))
                    .toJson(map)

    // The !! turns a null parse result into a NullPointerException instead of returning null.
    /** A map whose values are of [clazzValue] though its type says less (a layer's tool params). */
    @Suppress("UNCHECKED_CAST")
    fun <K, V> convertListOfModelsToString(map: Map<K, Any>, clazzKey: Class<K>, clazzValue: Class<V>): String =
        convertModelToString(map as Map<K, V>, clazzKey, clazzValue)

    fun <T> convertToListOfModels(string: String, clazz: Class<T>): List<T> =
            moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, clazz)).fromJson(string)!!

    fun <K, V> convertToMapOfModels(string: String, clazzKey: Class<K>, clazzValue: Class<V>): Map<K, V> =
            moshi.adapter<Map<K, V>>(Types.newParameterizedType(Map::class.java, clazzKey, clazzValue)).fromJson(string)!!

    fun <T> convertToModel(string: String, clazz: Class<T>): T = moshi.adapter(clazz).fromJson(string)!!
}
