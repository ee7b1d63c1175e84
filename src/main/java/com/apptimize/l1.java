/*
 * Holds two strings decoded in the static initializer and a static table a of de objects, each
 * wrapping an r8, looked up by an sl key. The public method a checks its name and class arguments,
 * then returns what a.get finds for the key, or creates, stores and returns a new entry. The
 * three-argument overload is the same lookup with no index.
 */
package com.apptimize;

public class l1
{
    private static final String[] b;
    private static final sj<sl, de> a;

    static {
        String[] encoded = new String[] {"", ""};
        String[] strings = new String[2];
        for (int index = 0; index < encoded.length; index++)
        {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            //Each character is XORed with a five-value rolling key
            do
            {
                int key;
                switch (position % 5)
                {
                    case 0:
                        key = 99;
                        break;
                    case 1:
                        key = 84;
                        break;
                    case 2:
                        key = 65;
                        break;
                    case 3:
                        key = 62;
                        break;
                    default:
                        key = 95;
                        break;
                }
                chars[position] = (char)(key ^ chars[position]);
                position++;
            }
            while (position < chars.length);
            // Each decoded string is interned before being stored in b.
            strings[index] = new String(chars).intern();
        }
        b = strings;
        // a is built with the argument 10000.
        a = new sj<>(10000);
    }

    public static de a(String name, Class<?> targetMethodClass, Class<?> runtimeAccessorClass, Integer index)
    {
        // The entries of b are the exception messages for a missing name or target class;
        // runtimeAccessorClass and index may be null.
        if (name == null)
        {
            throw new IllegalStateException(b[1]);
        }
        if (targetMethodClass == null)
        {
            throw new IllegalStateException(b[0]);
        }

        // The key is built from all four arguments.
        sl cacheKey = new sl(name, targetMethodClass, runtimeAccessorClass, index);
        de cached = a.get(cacheKey);
        // On a miss a new r8 is wrapped in de and stored under the key before being returned.
        if (cached == null)
        {
            r8 method = new r8(name, targetMethodClass, runtimeAccessorClass, index);
            cached = new de(method);
            a.put(cacheKey, cached);
        }

        return cached;
    }

    public static de a(String name, Class<?> targetMethodClass, Class<?> runtimeAccessorClass)
    {
        // Passes a null index, which then goes into the key like any other value.
        return a(name, targetMethodClass, runtimeAccessorClass, null);
    }
}
