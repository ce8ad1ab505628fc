package com.torrorex.idempotent;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Refuses a call of an {@link Idempotent} method while an equal call, same method and equal arguments,
 * is still running.
 */
@Aspect
public class IdempotentAspect {

    private final Set<List<Object>> running = ConcurrentHashMap.newKeySet();

    @Around("@annotation(com.torrorex.idempotent.Idempotent)")
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        List<Object> call = Arrays.asList(joinPoint.getSignature().toLongString(), Arrays.asList(joinPoint.getArgs()));
        if (!running.add(call)) {
            throw new IllegalStateException("Repeated call still running: " + call);
        }
        try {
            return joinPoint.proceed();
        } finally {
            running.remove(call);
        }
    }
}
