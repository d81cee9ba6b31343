/*
 * Looks up Android resource IDs by name through reflection on a package's generated R inner
 * classes. get(packName) caches one Res per package name in a ConcurrentHashMap, so later calls
 * for the same package reuse the classes loaded in init. Each getX call then reads a static int
 * field by name and returns -1 if that field cannot be read.
 */
package com.xd.utility;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResUtility {
    /**
     * Holds the R inner classes found for one package; any class that Class.forName could not load
     * stays null, and lookups against it throw IllegalArgumentException instead of returning -1.
     */
    public static class Res {
        private Class id = null;
        private Class drawable = null;
        private Class layout = null;
        private Class anim = null;
        private Class style = null;
        private Class string = null;
        private Class array = null;
        private Class dimen = null;

        private Res(String packName) {
            init(packName);
        }

        /**
         * Throws for an unloaded class but returns -1 for a missing field, so callers see two
         * different kinds of failure.
         */
        private int getResofR(Class R, String name) {
            if (null == R) {
                XLog.d("getRes(null," + name + ")");
                throw new IllegalArgumentException("ResClass is not initialized.");
            }

            try {
                Field field = R.getField(name);
                // getInt ignores its argument when the field is static, so passing the name string
                // here is harmless.
                return field.getInt(name);
            } catch (Exception e) {
                XLog.d("getRes(" + R.getName() + ", " + name + ")");
                XLog.d("Error getting resource. Make sure you have copied all resources (res/) from SDK to your project. ");
                XLog.d(e.getMessage());
            }

            return -1;
        }

        /**
         * Each class is loaded in its own try, so a package lacking one kind of resource still
         * gets the others; a failure is only logged.
         */
        private void init(String packName) {
            try {
                drawable = Class.forName(packName + ".R$drawable");
            } catch (ClassNotFoundException ex) {
                XLog.i(ex.getMessage());
            }
            try {
                layout = Class.forName(packName + ".R$layout");
            } catch (ClassNotFoundException ex) {
                XLog.i(ex.getMessage());
            }
            try {
                id = Class.forName(packName + ".R$id");
            } catch (ClassNotFoundException ex) {
                XLog.i(ex.getMessage());
            }

            try {
                anim = Class.forName(packName + ".R$anim");
            } catch (ClassNotFoundException ex) {
                XLog.i(ex.getMessage());
            }
            try {
                style = Class.forName(packName + ".R$style");
            } catch (ClassNotFoundException ex) {
                XLog.d(ex.getMessage());
            }
            try {
                string = Class.forName(packName + ".R$string");
            } catch (ClassNotFoundException ex) {
                XLog.d(ex.getMessage());
            }

            try {
                array = Class.forName(packName + ".R$array");
            } catch (ClassNotFoundException ex) {
                XLog.d(ex.getMessage());
            }

            try {
                dimen = Class.forName(packName + ".R$dimen");
            } catch (ClassNotFoundException ex) {
                XLog.d(ex.getMessage());
            }
        }

        /**
         * The only way to build a Res, since the constructor is private.
         */
        public static Res newInstance(String packName) {
            return new Res(packName);
        }

        public int getAnim(String name) {
            return getResofR(anim, name);
        }

        public int getArray(String name) {
            return getResofR(array, name);
        }

        public int getDimen(String name) {
            return getResofR(dimen, name);
        }

        public int getDrawable(String name) {
            return getResofR(drawable, name);
        }

        public int getId(String name) {
            return getResofR(id, name);
        }

        public int getLayout(String name) {
            return getResofR(layout, name);
        }

        public int getString(String name) {
            return getResofR(string, name);
        }

        public int getStyle(String name) {
            return getResofR(style, name);
        }
    }

    private static final Map<String, Res> RES_MAP = new ConcurrentHashMap<>();

    public static Res get() {
        return null;
    }

    /**
     * Keyed by context.getPackageName(), which must match the package of the generated R classes
     * for lookups to succeed.
     */
    public static Res get(final Context context) {
        return get(context.getPackageName());
    }

    /**
     * A null packName makes ConcurrentHashMap.get throw NullPointerException.
     */
    public static Res get(String packName) {
        Res res = RES_MAP.get(packName);
        if (res == null) {
            res = Res.newInstance(packName);
            RES_MAP.put(packName, res);
        }

        return res;
    }
}
