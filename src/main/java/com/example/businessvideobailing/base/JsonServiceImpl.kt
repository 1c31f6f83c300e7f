/*
 * Serves ARouter's object conversion through one Gson instance shared by all three methods; init
 * needs no setup, so it does nothing.
 */
package com.example.businessvideobailing.base

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * ARouter 对象传参的序列化服务（withObject 与 @Autowired 对象字段），以 Gson 转换
 */
@Route(path = "/service/json")
class JsonServiceImpl : SerializationService {
    private val gson = Gson()

    override fun init(context: Context?) {}

    override fun <T> json2Object(input: String?, clazz: Class<T>?): T = gson.fromJson(input, clazz)

    override fun object2Json(instance: Any?): String = gson.toJson(instance)

    /**
     * A Type, unlike a Class, can carry generic arguments, so parameterized types such as lists
     * keep their element type.
     */
    override fun <T> parseObject(input: String?, clazz: Type?): T = gson.fromJson(input, clazz)
}
