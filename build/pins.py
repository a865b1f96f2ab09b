#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins each resource that the code in the build (target/src)
reads through the id tables (literal ids), at the value its table gives, and declares the pinned ids
in ids.xml. Run after `mvn compile` has copied the sources (target/src)."""
import glob, os, re
os.chdir(os.path.join(os.path.dirname(__file__), '..'))
TABLES = ['app/res/string', 'app/registry2', 'app/resources', 'app/resources2', 'app/editor/ids', 'ui/ids', 'app/res/strings']
TYPES = {0x01: 'anim', 0x09: 'font', 0x0a: 'id', 0x0b: 'integer', 0x11: 'raw', 0x12: 'string'}
values, classes = {}, set()
for d in TABLES:
    for f in glob.glob('src/main/java/%s/*.java' % d):
        for name, v in re.findall(r'static final int (\w+)\s*=\s*(\d+)\s*;', open(f).read()):
            values[name] = int(v)
            classes.add(os.path.basename(f)[:-5])
tables = set('src/main/java/%s/' % d for d in TABLES)
read = set()
for f in glob.glob('target/src/**/*.*', recursive=True):
    if any(f.replace('target/src/', 'src/main/java/').startswith(t) for t in tables):
        continue
    read.update(re.findall(r'\b(?:%s)\.(\w+)' % '|'.join(classes), open(f, errors='ignore').read()))
pins = sorted((TYPES[(values[n] >> 16) & 0xff], n, values[n]) for n in read if n in values)
with open('src/main/res/values/public.xml', 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by build/pins.py: the literal ids the code reads. -->\n<resources>\n')
    for t, n, v in pins:
        out.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (t, n, v))
    out.write('</resources>\n')
# aapt v1 takes a public id only where a values file declares it
with open('src/main/res/values/ids.xml', 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    out.writelines('    <item type="id" name="%s" />\n' % n for t, n, v in pins if t == 'id')
    out.write('</resources>\n')
