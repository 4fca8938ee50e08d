/*
 * Fills annotated fields of a model with their declared defaults by reflection. Only fields
 * declared directly in the model's runtime class are scanned, so annotated fields inherited from a
 * superclass are skipped. It runs inside the BaseModel constructor, before any subclass field
 * initializers run, so a field that also has an explicit initializer ends up with the
 * initializer's value.
 */
package com.sh.tjtour.annotation;

import com.sh.tjtour.base.BaseModel;

import java.lang.reflect.Field;

public class DefaultValueInject {
    public static void injectValue(BaseModel baseModel){
        Class<? extends BaseModel> clazz = baseModel.getClass();
        for(Field field:clazz.getDeclaredFields()){
            DefaultValue defaultValue = field.getAnnotation(DefaultValue.class);
            if (defaultValue != null) {
                int intValue=defaultValue.intValue();
                long longValue=defaultValue.longValue();
                String stringValue=defaultValue.stringValue();
                boolean booleanValue=defaultValue.booleanValue();
                try {
                    // Needed because model fields are usually private.
                    field.setAccessible(true);
                    // Matching is on the boxed classes only; a field of primitive type such as int
                    // has type int.class, matches no branch and keeps its value. Fields of any
                    // other type are also left alone.
                    if (field.getType() == Integer.class){
                        field.set(baseModel,intValue);
                    }else if (field.getType() == Long.class){
                        field.set(baseModel,longValue);
                    }else if(field.getType() == String.class){
                        field.set(baseModel,stringValue);
                    }else if (field.getType() == Boolean.class){
                        field.set(baseModel,booleanValue);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
