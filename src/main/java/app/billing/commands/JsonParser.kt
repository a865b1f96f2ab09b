package app.billing.commands

import g.k.a.e.e.s.f
import g.n.a.c0

class JsonParser(block: (c0.a.() -> c0.a) = { this }) {

    // The caller's block runs on the builder first, then a(g.n.a.g0.a.b()) is added, and only then
    // is c0 constructed.
    val moshi = c0.a().block().apply {
        a(g.n.a.g0.a.b())
    }.run(::c0)

    fun <T> convertModelToString(model: T, clazz: Class<T>): String =
            moshi.a(clazz).toJson(model)

    fun <T> convertListOfModelsToString(models: List<T>, clazz: Class<T>): String =
            moshi
                    .a<List<T>>(f.a(List::class.java, clazz))
                    .toJson(models)

    // Shares its name with the single-model overload; the key and value classes select this one.
    fun <K, V> convertModelToString(map: Map<K, V>, clazzKey: Class<K>, clazzValue: Class<V>): String =
            moshi
                    .a<Map<K, V>>(f.a(Map::class.java, clazzKey, clazzValue))
                    .toJson(map)

    // The !! turns a null parse result into a NullPointerException instead of returning null.
    fun <T> convertToListOfModels(string: String, clazz: Class<T>): List<T> =
            moshi.a<List<T>>(f.a(List::class.java, clazz)).fromJson(string)!!

    fun <K, V> convertToMapOfModels(string: String, clazzKey: Class<K>, clazzValue: Class<V>): Map<K, V> =
            moshi.a<Map<K, V>>(f.a(Map::class.java, clazzKey, clazzValue)).fromJson(string)!!

    fun <T> convertToModel(string: String, clazz: Class<T>): T = moshi.a(clazz).fromJson(string)!!
}
