package net;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a method of a class, looked up by name and optional parameter types,
 * and caches the result of the first lookup.
 */
public class CachedMethod {
    private LazyClass target = null;
    private String methodName = null;
    private Class[] paramTypes = null;
    private boolean resolved = false;
    private Method cachedMethod = null;
    private static int mode = 0;
    
    /**
     * Constructor for a cached method with unknown parameter types. The method is
     * resolved in the constructor.
     * @param target the target class to search within
     * @param name the name of the method to search for
     * @see #CachedMethod(LazyClass, String, Class[], boolean)
     */
    public CachedMethod(LazyClass target, String name) {
        this(target, name, (Class[])null, false);
    }
    
    /**
     * Constructor for a cached method with known parameter types. The method is
     * resolved in the constructor.
     * @param target the target class to search within
     * @param name the name of the method to search for
     * @param paramTypes an array of the expected parameter types for the method
     * @see #CachedMethod(LazyClass, String, Class[], boolean)
     */
    public CachedMethod(LazyClass target, String name, Class[] paramTypes) {
        this(target, name, paramTypes, false);
    }
    
    /**
     * Full constructor for a cached method.
     * @param target the target class to search within
     * @param name the name of the method to search for
     * @param paramTypes an array of the expected parameter types for the method
     * @param lazy true to defer resolving the method until it is first requested
     * @see #CachedMethod(LazyClass, String, Class[])
     */
    public CachedMethod(LazyClass target, String name, Class[] paramTypes, boolean lazy) {
        this.target = target;
        this.methodName = name;
        this.paramTypes = paramTypes;
        if (!lazy) {
            resolveMethod();
        }
    }
    
    /**
     * Attempt to locate/resolve the method. 
     * @return the method, if it was resolved
     */
    public Method resolveMethod() {
        if (resolved) {
            return cachedMethod;
        }
        resolved = true;
        Class targetClass = target.getType();
        if (targetClass == null) {
            return null;
        }
        
        try {
            if (paramTypes == null) {
                Method[] methods = findMethods(targetClass, methodName);
                if (methods.length <= 0) {
                    Platform.logError(messages[0] + targetClass.getName() + "" + methodName);
                    return null;
                }
                if (methods.length > 1) {
                    Platform.warn(messages[1] + targetClass.getName() + "" + methodName);
                    for (int i = 0; i < methods.length; i++) {
                        Method m = methods[i];
                        Platform.warn(messages[3] + m);
                    }
                    return null;
                }
                cachedMethod = methods[0];
            }
            else {
                cachedMethod = findMethod(targetClass, methodName, paramTypes);
            }
            
            if (cachedMethod == null) {
                Platform.logError(messages[2] + targetClass.getName() + "" + methodName);
                return null;
            }
            
            cachedMethod.setAccessible(true);
            return cachedMethod;
        }
        catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean hasMethod() {
        if (getMode() == 0 && resolved) {
            return cachedMethod != null;
        }
        return resolveMethod() != null;
    }
    
    /**
     * Get the return type of this resolved method
     * @return the return type of the method, or null if it could not be resolved
     */
    public Class getReturnType() {
        int code = getModeCode();
        Method m = resolveMethod();
        if (code != 0 && m == null) return null;
        return m.getReturnType();
    }
    
    /**
     * Marks the method as resolved and clears it, so later lookups report no method.
     */
    public void reset() {
        resolved = true;
        cachedMethod = null;
    }
    
    /**
     * Find a method in a specific class with a specific name and parameter types
     * @param cls the class to search
     * @param name the method name to search for
     * @param parameterTypes the parameter types to search for. An array of classes
     *               describing the signature
     * @return the method, if found
     */
    public static Method findMethod(Class cls, String name, Class[] parameterTypes) {
        Method[] methods = cls.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            Method method = methods[i];
            if (method.getName().equals(name)) {
                Class<?>[] parameters = method.getParameterTypes();
                if (ReflectionUtil.sameClasses(parameterTypes, parameters)) {
                    return method;
                }
            }
        }
        return null;
    }
    
    /**
     * Find all declared methods of a class with the given name.
     * @param cls the class to search
     * @param name the name of the method to search for
     * @return an array of all the methods found, of any length
     */
    public static Method[] findMethods(Class cls, String name) {
        List<Method> found = new ArrayList<Method>();
        Method[] methods = cls.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            Method method = methods[i];
            if (method.getName().equals(name)) {
                found.add(method);
            }
        }
        return found.toArray(new Method[found.size()]);
    }
    
    /**
     * Set the mode for how this class behaves.
     * @param mode the new mode
     */
    public static void setMode(int mode) {
        CachedMethod.mode = mode;
    }
    
    public static int getMode() {
        return mode;
    }
    
    public static int getModeCode() {
        return getMode() == 0 ? 123 : 0;
    }
    
    private static String decode(String text, int key) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 6;
                    break;
                case 1:
                    mask = 37;
                    break;
                case 2:
                    mask = 6;
                    break;
                case 3:
                    mask = 107;
                    break;
                case 4:
                    mask = 22;
                    break;
                case 5:
                    mask = 57;
                    break;
                default:
                    mask = 11;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    private static final String[] messages;

    static {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = ' ';
        int index = -1;
        setMode(0);
        int key = 103;
        boolean secondPart = false;
        // each chunk is prefixed by its length; the second packed string uses another key
        while (true) {
            index++;
            decoded[count++] = decode(packed.substring(index, index + chunkLength), key);
            index += chunkLength;
            if (index < packedLength) {
                chunkLength = packed.charAt(index);
            } else if (secondPart) {
                break;
            } else {
                packed = "";
                packedLength = packed.length();
                chunkLength = ' ';
                index = -1;
                key = 44;
                secondPart = true;
            }
        }
        messages = decoded;
    }
}
