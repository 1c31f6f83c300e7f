/*
 * Stand-in for viewbinding-base (com.dylanc.viewbinding.base.ViewBindingUtil): inflates the
 * binding named by the generic argument of the caller's class, e.g. for
 * SettingActivity : BaseBindingActivity<ActivitySettingLayoutBinding> it calls
 * ActivitySettingLayoutBinding.inflate(layoutInflater). The first type argument that is a
 * ViewBinding class, looking up from the caller's class through its superclasses, is used.
 */
package com.dylanc.viewbinding.base;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ViewBindingUtil {

    private ViewBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <VB extends ViewBinding> VB inflateWithGeneric(Object genericOwner, LayoutInflater layoutInflater) {
        Class<?> bindingClass = findBindingClass(genericOwner.getClass());
        try {
            return (VB) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, layoutInflater);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalArgumentException(bindingClass.getName() + " has no static inflate(LayoutInflater)", e);
        }
    }

    private static Class<?> findBindingClass(Class<?> ownerClass) {
        for (Class<?> type = ownerClass; type != null && type != Object.class; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no ViewBinding type argument on " + ownerClass.getName());
    }
}
