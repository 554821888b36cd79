// Stand-in for the obfuscated throw helpers: each raises a GeneralSecurityException with the given text.
@file:JvmName("a_2")

package com.onesignal.user.internal.operations.impl.executors

import java.security.GeneralSecurityException

fun n(message: String): Nothing = throw GeneralSecurityException(message)

fun q(value: Any?, message: String): Nothing = throw GeneralSecurityException(message + value)

@Throws(GeneralSecurityException::class)
fun m(type: Class<*>, before: String, after: String): Nothing = throw GeneralSecurityException(before + type.name + after)
