/*
 * Robolectric shadow for DexFile that lists route classes by scanning the class path, since there
 * is no dex file to read.
 */
package com.example.businessvideobailing

import dalvik.system.DexFile
import java.io.File
import java.net.JarURLConnection
import java.util.Collections
import java.util.Enumeration
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * There is no dex under Robolectric, so ARouter's ClassUtils finds no generated route classes.
 * This shadow answers DexFile.entries() with the ARouter route classes found on the test class path.
 */
@Implements(DexFile::class)
class ShadowDexFile {
    /**
     * Every class path root that holds the routes package is scanned, whether it is a directory or
     * a jar. The sorted set drops names found in more than one root and returns them in a fixed
     * order.
     */
    @Implementation
    protected fun entries(): Enumeration<String> {
        val pkg = "com/alibaba/android/arouter/routes"
        val names = sortedSetOf<String>()
        for (url in ShadowDexFile::class.java.classLoader!!.getResources(pkg)) {
            if (url.protocol == "file") {
                // A file in a directory becomes a dotted name: the package path with slashes
                // turned into dots, then the file name without .class.
                File(url.toURI()).listFiles()?.forEach { names += pkg.replace('/', '.') + "." + it.name.removeSuffix(".class") }
            } else if (url.protocol == "jar") {
                (url.openConnection() as JarURLConnection).jarFile.entries().asSequence()
                    .filter { it.name.startsWith("$pkg/") && it.name.endsWith(".class") }
                    .forEach { names += it.name.removeSuffix(".class").replace('/', '.') }
            }
        }
        return Collections.enumeration(names)
    }
}
