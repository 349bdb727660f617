/*
 * Static factories build getter, setter, constructor and function objects (F_2, D_2, Oh.E_2,
 * Oh.C_2, G_2) for an owner or class argument, and three predicates recognise the synthetic
 * functions made here. Every public entry point first null-checks its arguments and on failure
 * calls reportError with a code that differs for each check and always throws, so nothing after a
 * failed check runs. Convenience methods fill in defaults and delegate down two chains:
 * createPrimaryConstructor to createConstructor to createConstructorImpl, and createFunction to
 * createFunctionWithVisibility to createFunctionImpl. The nested SyntheticClassConstructor backs
 * createFakeOverride.
 */
package app.overrides2;

import Bi.E_2;
import Bi.a0_2;
import Bi.k0_2;
import Bi.u0_2;

import Lh.C_2;
import Lh.T_2;
import Lh.W_2;
import Lh.Y_2;
import Lh.Z_2;
import Lh.t_2;
import Lh.u_2;
import Lh.x_2;
import Lh.y_2;

import Oh.D_2;
import Oh.F_2;
import Oh.G_2;
import Oh.L_2;

import app.strings.TextDecoder;

import java.util.Collections;
import java.util.List;

public abstract class DiagnosticFactory {
   // Builds the message for a violated null contract and throws it.
   private static void reportError(int code) {
      String format;
      // Codes 12, 23 and 25 take the two-slot format and end in IllegalStateException; 23 and 25
      // are raised when O0 returns null rather than for a null argument.
      if (code != 12 && code != 23 && code != 25) {
         format = TextDecoder.decode("j46m");
      } else {
         format = TextDecoder.decode("j46S");
      }

      // The array length must match the chosen format: three slots normally and two for codes 12,
      // 23 and 25, so the second switch must leave args[2] alone for them or it would throw
      // ArrayIndexOutOfBoundsException.
      byte size = 3;
      if (code == 12 || code == 23 || code == 25) {
         size = 2;
      }

      Object[] args = new Object[size];
      String commonArg = TextDecoder.decode("j46K");
      String first;
      // args[0] names the argument that failed: 1, 4, 8, 14, 16, 18, 31, 33 and 35 are all
      // annotations checks; 2, 5 and 9 are parameterAnnotations; 6, 11 and 19 are source; 30, 32
      // and 34 are owner. Owner checks 0, 3, 7, 13, 15 and 17 fall to default.
      switch(code) {
      case 1:
      case 4:
      case 8:
      case 14:
      case 16:
      case 18:
      case 31:
      case 33:
      case 35:
         first = TextDecoder.decode("j46w");
         break;
      case 2:
      case 5:
      case 9:
         first = TextDecoder.decode("j462");
         break;
      case 6:
      case 11:
      case 19:
         first = TextDecoder.decode("j468");
         break;
      case 10:
         first = TextDecoder.decode("j46u");
         break;
      case 12:
      case 23:
      case 25:
         first = commonArg;
         break;
      case 20:
         first = TextDecoder.decode("j46y");
         break;
      case 21:
         first = TextDecoder.decode("j46x");
         break;
      case 22:
      case 24:
      case 26:
         first = TextDecoder.decode("j46D");
         break;
      case 27:
      case 28:
      case 29:
         first = TextDecoder.decode("j46A");
         break;
      case 30:
      case 32:
      case 34:
         first = TextDecoder.decode("j46r");
         break;
      default:
         first = TextDecoder.decode("j46X");
         break;
      }

      // args[1] is commonArg for every three-slot code; only the result-check codes swap in a
      // per-method string, and they use commonArg for args[0] instead.
      args[0] = first;
      String functionArg = TextDecoder.decode("j461");
      String valueOfArg = TextDecoder.decode("j466");
      String valuesArg = TextDecoder.decode("j46C");
      if (code == 12) {
         args[1] = functionArg;
      } else if (code == 23) {
         args[1] = valueOfArg;
      } else if (code == 25) {
         args[1] = valuesArg;
      } else {
         args[1] = commonArg;
      }

      // args[2] names the method whose check failed, for example 3 to 11 cover the two
      // function-building methods and 0 to 2 (createFunction) reach default.
      switch(code) {
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
         args[2] = functionArg;
         break;
      case 12:
      case 23:
      case 25:
         break;
      case 13:
      case 14:
         args[2] = TextDecoder.decode("j46p");
         break;
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
         args[2] = TextDecoder.decode("j46I");
         break;
      case 20:
      case 21:
         args[2] = TextDecoder.decode("j46M");
         break;
      case 22:
         args[2] = valueOfArg;
         break;
      case 24:
         args[2] = valuesArg;
         break;
      case 26:
         args[2] = TextDecoder.decode("j46G");
         break;
      case 27:
         args[2] = TextDecoder.decode("j463");
         break;
      case 28:
         args[2] = TextDecoder.decode("j46b");
         break;
      case 29:
         args[2] = TextDecoder.decode("j469");
         break;
      case 30:
      case 31:
         args[2] = TextDecoder.decode("j46B");
         break;
      case 32:
      case 33:
         args[2] = TextDecoder.decode("j46P");
         break;
      case 34:
      case 35:
         args[2] = TextDecoder.decode("j46l");
         break;
      default:
         args[2] = TextDecoder.decode("j46o");
         break;
      }

      // Example: code 33 (null annotations in createGetter) formats j46m with args j46w,
      // commonArg, j46P and throws IllegalArgumentException; code 25 formats j46S with commonArg,
      // valuesArg and throws IllegalStateException.
      String message = String.format(format, args);
      if (code != 12 && code != 23 && code != 25) {
         throw new IllegalArgumentException(message);
      } else {
         throw new IllegalStateException(message);
      }
   }

   /**
    * A null type is not an error and yields null, while a null owner or annotations throws;
    * otherwise a vi.c_2 built from owner, type and name is wrapped in an F_2 along with index
    * converted through ki.g_2.a.
    */
   public static W_2 createGetter(Lh.a_2 owner, E_2 type, ki.f_2 name, Mh.g_2 annotations, int index) {
      if (owner == null) {
         reportError(32);
      }

      if (annotations == null) {
         reportError(33);
      }

      W_2 result;
      if (type == null) {
         result = null;
      } else {
         F_2 created = new F_2(owner, new vi.c_2(owner, type, name, null), annotations, ki.g_2.a(index));
         result = created;
      }

      return result;
   }

   /**
    * Mirrors createGetter but takes an Lh.e_2 owner and wraps vi.b_2 instead of vi.c_2; a null
    * type again returns null.
    */
   public static W_2 createSetter(Lh.e_2 owner, E_2 type, ki.f_2 name, Mh.g_2 annotations, int index) {
      if (owner == null) {
         reportError(34);
      }

      if (annotations == null) {
         reportError(35);
      }

      F_2 result;
      if (type == null) {
         result = null;
      } else {
         result = new F_2(owner, new vi.b_2(owner, type, name, null), annotations, ki.g_2.a(index));
      }

      return result;
   }

   /**
    * Fixes the three flags to true, false, false; owner and annotations are checked again by
    * createConstructor and createConstructorImpl, each under its own code.
    */
   public static D_2 createPrimaryConstructor(T_2 owner, Mh.g_2 annotations) {
      if (owner == null) {
         reportError(13);
      }

      if (annotations == null) {
         reportError(14);
      }

      return createConstructor(owner, annotations, true, false, false);
   }

   /**
    * Uses the same true, false, false defaults, takes source from owner, and leaves visibility to
    * be read from owner further down the chain.
    */
   public static Oh.E_2 createFunction(T_2 owner, Mh.g_2 annotations, Mh.g_2 parameterAnnotations) {
      if (owner == null) {
         reportError(0);
      }

      if (annotations == null) {
         reportError(1);
      }

      if (parameterAnnotations == null) {
         reportError(2);
      }

      // owner.getSource() is safe to evaluate here only because reportError throws rather than
      // returning when owner is null.
      return createFunctionWithVisibility(owner, annotations, parameterAnnotations, true, false, false, owner.getSource());
   }

   public static T_2 createSyntheticConstructor(Lh.e_2 classDescriptor) {
      if (classDescriptor == null) {
         reportError(26);
      }

      // If this lookup yields null the method returns null instead of throwing.
      Lh.h_2 target = x_2.a(DeclarationUtils.g(classDescriptor), ki.i_2.a.i());
      T_2 result;
      if (target == null) {
         result = null;
      } else {
         Mh.g_2.a_2 annotationsHolder = Mh.g_2.d;
         Mh.g_2 annotations = annotationsHolder.b();
         C_2 kind = C_2.y;
         u_2 visibility = t_2.e;
         ki.f_2 name = Ih.j_2.e;
         Lh.b_2.a_2 origin = Lh.b_2.a_2.A;
         // Kind C_2.y, visibility t_2.e and origin Lh.b_2.a_2.A match the values
         // createValuesFunction and createValueOfFunction pass, and isStaticMember tests for that
         // origin.
         Oh.C_2 descriptor = Oh.C_2.L0(classDescriptor, annotations, kind, visibility, false, name, origin, classDescriptor.getSource(), false, false, false, false, false, false);
         // The accessor takes descriptor as its first argument, so descriptor must be built first;
         // R0 then passes the accessor back to descriptor.
         D_2 accessor = new D_2(descriptor, annotationsHolder.b(), kind, visibility, false, false, false, origin, null, classDescriptor.getSource());
         descriptor.R0(accessor, null);
         List emptyList = Collections.EMPTY_LIST;
         // Y0 receives a type built from target.h() with one argument wrapping
         // classDescriptor.s(), plus empty lists.
         descriptor.Y0(Bi.F_2.h(a0_2.y.h(), target.h(), Collections.singletonList(new k0_2(classDescriptor.s())), false), emptyList, null, null, emptyList);
         // Runs last so the accessor gets descriptor.getReturnType() only after R0 and Y0 have
         // been applied.
         accessor.M0(descriptor.getReturnType());
         result = descriptor;
      }

      return result;
   }

   /**
    * Builds a G_2 named Ih.j_2.f with origin A and one parameter at index 0 typed from
    * ri.c_2.j(classDescriptor).W(); the return type is classDescriptor.s(). isValuesFunction
    * checks for that same name and origin.
    */
   public static Y_2 createValuesFunction(Lh.e_2 classDescriptor) {
      if (classDescriptor == null) {
         reportError(24);
      }

      Mh.g_2.a_2 annotationsHolder = Mh.g_2.d;
      G_2 function = G_2.i1(classDescriptor, annotationsHolder.b(), Ih.j_2.f, Lh.b_2.a_2.A, classDescriptor.getSource());
      L_2 parameter = new L_2(function, null, 0, annotationsHolder.b(), ki.f_2.m(TextDecoder.decode("j46F")), ri.c_2.j(classDescriptor).W(), false, false, false, null, classDescriptor.getSource());
      List emptyList = Collections.EMPTY_LIST;
      G_2 initialized = function.O0(null, null, emptyList, emptyList, Collections.singletonList(parameter), classDescriptor.s(), C_2.y, t_2.e);
      // A null from O0 raises code 25, an IllegalStateException, not an argument error.
      if (initialized == null) {
         reportError(25);
      }

      return initialized;
   }

   /**
    * Like createValuesFunction but named Ih.j_2.d, with no parameters and a return type from
    * ri.c_2.j(classDescriptor).l(u0_2.B, classDescriptor.s()); a null from O0 raises code 23.
    */
   public static Y_2 createValueOfFunction(Lh.e_2 classDescriptor) {
      if (classDescriptor == null) {
         reportError(22);
      }

      G_2 function = G_2.i1(classDescriptor, Mh.g_2.d.b(), Ih.j_2.d, Lh.b_2.a_2.A, classDescriptor.getSource());
      List emptyList = Collections.EMPTY_LIST;
      G_2 initialized = function.O0(null, null, emptyList, emptyList, emptyList, ri.c_2.j(classDescriptor).l(u0_2.B, classDescriptor.s()), C_2.y, t_2.e);
      if (initialized == null) {
         reportError(23);
      }

      return initialized;
   }

   /**
    * Variant of createGetter with no name or index: it wraps vi.d_2 and uses the three-argument
    * F_2 constructor, and a null type still returns null.
    */
   public static W_2 createNestedGetter(Lh.a_2 owner, E_2 type, Mh.g_2 annotations) {
      if (owner == null) {
         reportError(30);
      }

      if (annotations == null) {
         reportError(31);
      }

      F_2 result;
      if (type == null) {
         result = null;
      } else {
         result = new F_2(owner, new vi.d_2(owner, type, null), annotations);
      }

      return result;
   }

   /**
    * Passes owner.getSource() down; if that is null, createConstructorImpl rejects it under code
    * 19.
    */
   public static D_2 createConstructor(T_2 owner, Mh.g_2 annotations, boolean isDefault, boolean isExternal, boolean isInline) {
      if (owner == null) {
         reportError(15);
      }

      if (annotations == null) {
         reportError(16);
      }

      return createConstructorImpl(owner, annotations, isDefault, isExternal, isInline, owner.getSource());
   }

   /**
    * The D_2 takes its kind and visibility from owner.j() and owner.getVisibility(), with origin
    * x, the same origin createFunctionImpl and SyntheticClassConstructor pass.
    */
   public static D_2 createConstructorImpl(T_2 owner, Mh.g_2 annotations, boolean isDefault, boolean isExternal, boolean isInline, Z_2 source) {
      if (owner == null) {
         reportError(17);
      }

      if (annotations == null) {
         reportError(18);
      }

      if (source == null) {
         reportError(19);
      }

      return new D_2(owner, annotations, owner.j(), owner.getVisibility(), isDefault, isExternal, isInline, Lh.b_2.a_2.x, null, source);
   }

   /**
    * Returns a SyntheticClassConstructor with flag false; its own constructor repeats these null
    * checks through reportNullArgument.
    */
   public static Oh.f_2 createFakeOverride(Lh.e_2 classDescriptor, Z_2 source) {
      if (classDescriptor == null) {
         reportError(20);
      }

      if (source == null) {
         reportError(21);
      }

      return new DiagnosticFactory.SyntheticClassConstructor(classDescriptor, source, false);
   }

   /**
    * Only entry point with an explicit visibility parameter; createFunctionWithVisibility fills it
    * from owner.getVisibility().
    */
   public static Oh.E_2 createFunctionImpl(T_2 owner, Mh.g_2 annotations, Mh.g_2 parameterAnnotations, boolean isDefault, boolean isExternal, boolean isInline, u_2 visibility, Z_2 source) {
      if (owner == null) {
         reportError(7);
      }

      if (annotations == null) {
         reportError(8);
      }

      if (parameterAnnotations == null) {
         reportError(9);
      }

      if (visibility == null) {
         reportError(10);
      }

      if (source == null) {
         reportError(11);
      }

      // The function must exist before N0, because L0 takes it as its first argument along with
      // owner.getType() and parameterAnnotations.
      Oh.E_2 function = new Oh.E_2(owner, annotations, owner.j(), visibility, isDefault, isExternal, isInline, Lh.b_2.a_2.x, null, source);
      function.N0(Oh.E_2.L0(function, owner.getType(), parameterAnnotations));
      return function;
   }

   /**
    * Checks its arguments under codes 3 to 6, then delegates with visibility read from owner.
    */
   public static Oh.E_2 createFunctionWithVisibility(T_2 owner, Mh.g_2 annotations, Mh.g_2 parameterAnnotations, boolean isDefault, boolean isExternal, boolean isInline, Z_2 source) {
      if (owner == null) {
         reportError(3);
      }

      if (annotations == null) {
         reportError(4);
      }

      if (parameterAnnotations == null) {
         reportError(5);
      }

      if (source == null) {
         reportError(6);
      }

      return createFunctionImpl(owner, annotations, parameterAnnotations, isDefault, isExternal, isInline, owner.getVisibility(), source);
   }

   /**
    * True only when g() is origin A, the origin the synthetic creators here pass, and
    * DeclarationUtils.A accepts function.b_8(); the && skips that second call for any other
    * origin.
    */
   private static boolean isStaticMember(y_2 function) {
      if (function == null) {
         reportError(29);
      }

      boolean result;
      if (function.g() == Lh.b_2.a_2.A && DeclarationUtils.A(function.b_8())) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Comparing the name first means isStaticMember runs only for functions named Ih.j_2.f, the
    * name createValuesFunction assigns.
    */
   public static boolean isValuesFunction(y_2 function) {
      if (function == null) {
         reportError(28);
      }

      boolean result;
      if (function.getName().equals(Ih.j_2.f) && isStaticMember(function)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Same test as isValuesFunction but for Ih.j_2.d, the name createValueOfFunction assigns.
    */
   public static boolean isValueOfFunction(y_2 function) {
      if (function == null) {
         reportError(27);
      }

      boolean result;
      if (function.getName().equals(Ih.j_2.d) && isStaticMember(function)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Oh.f_2 subclass built with fixed annotations Mh.g_2.d.b(), true and origin x; flag only feeds
    * DeclarationUtils.k.
    */
   private static class SyntheticClassConstructor extends Oh.f_2 {
      public SyntheticClassConstructor(Lh.e_2 classDescriptor, Z_2 source, boolean flag) {
         if (classDescriptor == null) {
            reportNullArgument(0);
         }

         if (source == null) {
            reportNullArgument(1);
         }

         super(classDescriptor, null, Mh.g_2.d.b(), true, Lh.b_2.a_2.x, source);
         // n1 receives an empty list and DeclarationUtils.k(classDescriptor, flag) once super has
         // run.
         this.n1(Collections.EMPTY_LIST, DeclarationUtils.k(classDescriptor, flag));
      }

      /**
       * Smaller form of reportError: index 1 (source) picks a different first argument, the other
       * two slots are fixed, and it always throws IllegalArgumentException.
       */
      private static void reportNullArgument(int index) {
         Object[] args = new Object[3];
         if (index != 1) {
            args[0] = TextDecoder.decode("j46qs");
         } else {
            args[0] = TextDecoder.decode("j46qf");
         }

         args[1] = TextDecoder.decode("j46qd");
         args[2] = TextDecoder.decode("j46qz");
         String message = String.format(TextDecoder.decode("j46ZE"), args);
         throw new IllegalArgumentException(message);
      }
   }
}
