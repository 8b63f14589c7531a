/*
 * Registers the round_robin policy with gRPC, creating a RoundRobinLoadBalancer for each helper.
 */
package roundrobin;

import io.grpc.LoadBalancer;
import io.grpc.LoadBalancerProvider;
import io.grpc.NameResolver;

import java.util.Map;

/**
 * Provides the "round_robin" policy, backed by {@link RoundRobinLoadBalancer}.
 */
public final class RoundRobinProvider extends LoadBalancerProvider {

  public static final int DEFAULT_INDEX = 0;

  @Override
  public LoadBalancer newLoadBalancer(LoadBalancer.Helper helper) {
    return new RoundRobinLoadBalancer(helper);
  }

  @Override
  public String getPolicyName() {
    return "round_robin";
  }

  @Override
  public int getPriority() {
    // Among available providers with the same policy name, gRPC uses the one with the highest
    // priority.
    return 5;
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public NameResolver.ConfigOrError parseLoadBalancingPolicyConfig(Map<String, ?> rawParams) {
    // rawParams are ignored; every call returns the same fixed config value.
    return NameResolver.ConfigOrError.fromConfig("no service config");
  }
}
