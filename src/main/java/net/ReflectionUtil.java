package net;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The hooks into an optional outside mod loader, reached by reflection: its
 * classes, methods, fields and constructors, and the calls through them. This
 * build ships no such loader and names none, so every handle is absent, each
 * exists()-style check reports false and the game keeps its own way; the calls
 * still invoke a handle that resolves and give the type's default otherwise.
 */
public final class ReflectionUtil {
	private static final LazyClass ABSENT = new LazyClass("", true);

	public static final LazyClass blockStateClass = ABSENT;
	public static final LazyClass LAZY_CHECK = ABSENT;
	public static final LazyClass classRef = ABSENT;
	public static final LazyClass coloredQuadClass = ABSENT;

	public static final CachedMethod renderPre = absentMethod("renderPre");
	public static final CachedMethod renderPost = absentMethod("renderPost");
	public static final CachedMethod renderNamePre = absentMethod("renderNamePre");
	public static final CachedMethod renderNamePost = absentMethod("renderNamePost");
	public static final CachedMethod shouldRiderSit = absentMethod("shouldRiderSit");
	public static final CachedMethod armorModelHook = absentMethod("armorModelHook");
	public static final CachedMethod armorTextureHook = absentMethod("armorTextureHook");
	public static final CachedMethod bakeMethod = absentMethod("bakeMethod");
	public static final CachedMethod transformMethod = absentMethod("transformMethod");
	public static final CachedMethod loadRenderersMethod = absentMethod("loadRenderersMethod");
	public static final CachedMethod bedDirectionMethod = absentMethod("bedDirectionMethod");
	public static final CachedMethod isBedMethod = absentMethod("isBedMethod");
	public static final CachedMethod blockIsAir = absentMethod("blockIsAir");
	public static final CachedMethod blockAddDestroyEffects = absentMethod("blockAddDestroyEffects");
	public static final CachedMethod blockAddHitEffects = absentMethod("blockAddHitEffects");
	public static final CachedMethod methodRef = absentMethod("methodRef");
	public static final CachedMethod cachedMethod = absentMethod("cachedMethod");
	public static final CachedMethod blockGetMethod = absentMethod("blockGetMethod");
	public static final CachedMethod worldMethod = absentMethod("worldMethod");
	public static final CachedMethod updateMethod = absentMethod("updateMethod");
	public static final CachedMethod debugMethod = absentMethod("debugMethod");
	public static final CachedMethod layerCheck = absentMethod("layerCheck");
	public static final CachedMethod WITH_STATE = absentMethod("WITH_STATE");
	public static final CachedMethod ACTUAL_STATE = absentMethod("ACTUAL_STATE");
	public static final CachedMethod CAN_LAYER = absentMethod("CAN_LAYER");
	public static final CachedMethod castHandle = absentMethod("castHandle");
	public static final CachedMethod preStitchHook = absentMethod("preStitchHook");
	public static final CachedMethod postStitchHook = absentMethod("postStitchHook");
	public static final CachedMethod legacyPointers = absentMethod("legacyPointers");
	public static final CachedMethod shaderPointers = absentMethod("shaderPointers");
	public static final CachedMethod tracking = absentMethod("tracking");
	public static final CachedMethod itemModelHook = absentMethod("itemModelHook");
	public static final CachedMethod cameraTransformHook = absentMethod("cameraTransformHook");
	public static final CachedMethod durabilityBarHook = absentMethod("durabilityBarHook");
	public static final CachedMethod durabilityHook = absentMethod("durabilityHook");
	public static final CachedMethod overlayHook = absentMethod("overlayHook");
	public static final CachedMethod modelMesherHook = absentMethod("modelMesherHook");
	public static final CachedMethod fovHook = absentMethod("fovHook");
	public static final CachedMethod blockOverlayHook = absentMethod("blockOverlayHook");
	public static final CachedMethod materialOverlayHook = absentMethod("materialOverlayHook");
	public static final CachedMethod burningOverlayHook = absentMethod("burningOverlayHook");
	public static final CachedMethod reequipAnimationHook = absentMethod("reequipAnimationHook");

	public static final FieldAccessor2 LAYER_FIELD = new FieldAccessor2(ABSENT, "LAYER_FIELD");
	public static final FieldAccessor2 layerField = new FieldAccessor2(ABSENT, "layerField");
	public static final FieldAccessor2 defaultFormatField = new FieldAccessor2(ABSENT, "defaultFormatField");
	public static final FieldAccessor2 rootHandle = new FieldAccessor2(ABSENT, "rootHandle");
	public static final FieldAccessor2 worldLoadHook = new FieldAccessor2(ABSENT, "worldLoadHook");
	public static final FieldAccessor2 prepareFlag = new FieldAccessor2(ABSENT, "prepareFlag");
	public static final FieldAccessor2 blockOverlayType = new FieldAccessor2(ABSENT, "blockOverlayType");

	public static final ConstructorCache itemMesherConstructor = new ConstructorCache(ABSENT, new Class[0]);

	private ReflectionUtil() {
	}

	private static CachedMethod absentMethod(String name) {
		CachedMethod method = new CachedMethod(ABSENT, name, null, true);
		method.reset();
		return method;
	}

	/** Calls the method on the target (null for a static one); null where it is absent or fails. */
	public static Object invokeObject(Object target, CachedMethod method, Object... args) {
		Method resolved = method.resolveMethod();

		if (resolved == null) {
			return null;
		}

		try {
			return resolved.invoke(target, args);
		} catch (Throwable throwable) {
			Platform.warn("Call of " + resolved + " failed: " + throwable);
			return null;
		}
	}

	public static boolean invokeBoolean(Object target, CachedMethod method, Object... args) {
		Object result = invokeObject(target, method, args);
		return result instanceof Boolean && ((Boolean) result).booleanValue();
	}

	public static int invokeInt(Object target, CachedMethod method, Object... args) {
		Object result = invokeObject(target, method, args);
		return result instanceof Number ? ((Number) result).intValue() : 0;
	}

	public static double invokeDouble(Object target, CachedMethod method, Object... args) {
		Object result = invokeObject(target, method, args);
		return result instanceof Number ? ((Number) result).doubleValue() : 0.0D;
	}

	public static String invokeString(Object target, CachedMethod method, Object... args) {
		Object result = invokeObject(target, method, args);
		return result instanceof String ? (String) result : null;
	}

	public static Object invokeStaticObject(CachedMethod method, Object... args) {
		return invokeObject(null, method, args);
	}

	public static boolean invokeStatic(CachedMethod method, Object... args) {
		return invokeBoolean(null, method, args);
	}

	public static String callString(CachedMethod method, Object... args) {
		return invokeString(null, method, args);
	}

	public static boolean callBoolean(CachedMethod method, Object... args) {
		return invokeBoolean(null, method, args);
	}

	public static void callVoid(CachedMethod method, Object... args) {
		invokeObject(null, method, args);
	}

	/** A new instance through the constructor; null where it is absent or fails. */
	public static Object newInstance(ConstructorCache constructor, Object... args) {
		Constructor resolved = constructor.getConstructor();

		if (resolved == null) {
			return null;
		}

		try {
			return resolved.newInstance(args);
		} catch (Throwable throwable) {
			Platform.warn("Construction by " + resolved + " failed: " + throwable);
			return null;
		}
	}

	public static Object getField(Object target, FieldAccessor2 accessor) {
		Field field = accessor.resolveField();

		if (field == null) {
			return null;
		}

		try {
			return field.get(target);
		} catch (Throwable throwable) {
			Platform.warn("Reading " + field + " failed: " + throwable);
			return null;
		}
	}

	public static void setField(Object target, FieldAccessor2 accessor, Object value) {
		Field field = accessor.resolveField();

		if (field == null) {
			return;
		}

		try {
			field.set(target, value);
		} catch (Throwable throwable) {
			Platform.warn("Writing " + field + " failed: " + throwable);
		}
	}

	public static Object getStaticField(FieldAccessor2 accessor) {
		return getField(null, accessor);
	}

	public static void setStaticField(FieldAccessor2 accessor, Object value) {
		setField(null, accessor, value);
	}

	/** Whether two parameter lists name the same classes, in the same order. */
	public static boolean sameClasses(Class[] first, Class[] second) {
		if (first.length != second.length) {
			return false;
		}

		for (int i = 0; i < first.length; ++i) {
			if (first[i] != second[i]) {
				return false;
			}
		}

		return true;
	}
}
