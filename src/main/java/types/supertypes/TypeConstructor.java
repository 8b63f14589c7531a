/*
 * Declares what a type constructor exposes to type checking: an optional classifier descriptor,
 * its type parameters, its supertypes, built-ins and whether it is denotable. It also declares a
 * refine step that yields a non-null constructor for a given KotlinTypeRefiner.
 */
package types.supertypes;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TypeConstructor extends kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker {
    /**
     * Annotated nullable, so callers must handle a missing descriptor.
     */
    @Nullable
    kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor getDeclarationDescriptor();

    @NotNull
    public List<kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor> getParameters();

    @NotNull public Collection<KotlinType> getSupertypes();

    @NotNull
    kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns getBuiltIns();

    public boolean isDenotable();

    @NotNull
    public TypeConstructor refine(@NotNull kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner kotlinTypeRefiner);
}
