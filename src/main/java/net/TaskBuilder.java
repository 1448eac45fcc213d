/*
 * Fluent builder that collects a criterion, a name and extra criteria, then passes all three to a
 * new PropertyStateMapper.
 */
package net;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class TaskBuilder {
   private Registry<?> criterion;
   private final List<Registry<?>> criteria;
   private String name;

   public TaskBuilder() {
      this.criteria = Lists.newArrayList();
   }

   public TaskBuilder setCriterion(Registry<?> criterion) {
      this.criterion = criterion;
      return this;
   }

   public TaskBuilder setName(String name) {
      this.name = name;
      return this;
   }

   public TaskBuilder addCriteria(Registry<?>... criteria) {
      // Appends rather than replaces, so repeated calls accumulate and duplicates are kept.
      Collections.addAll(this.criteria, criteria);
      return this;
   }

   public PropertyStateMapper build() {
      // Unset criterion or name fields are passed through as null.
      return new PropertyStateMapper(this.criterion, this.name, this.criteria);
   }
}
